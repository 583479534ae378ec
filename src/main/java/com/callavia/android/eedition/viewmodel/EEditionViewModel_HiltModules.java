/*
 * Registers EEditionViewModel in two Dagger multibinding maps keyed lazily by its class name.
 * BindsModule maps the key to the view model as a ViewModel, and KeyModule maps the same key to
 * true.
 */
package com.callavia.android.eedition.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EEditionViewModel_HiltModules {
  private EEditionViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EEditionViewModel.class)
    public abstract ViewModel binds(EEditionViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EEditionViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
