/*
 * Registers EEditionPagesViewModel in two Dagger multibinding maps keyed lazily by its class name.
 * BindsModule maps that key to the view model as a ViewModel, and KeyModule maps the same key to
 * true.
 */
package com.callavia.android.eedition.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class EEditionPagesViewModel_HiltModules {
  private EEditionPagesViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(EEditionPagesViewModel.class)
    public abstract ViewModel binds(EEditionPagesViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(EEditionPagesViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
