/*
 * Registers ElectionDetailViewModel in two Dagger multibinding maps keyed lazily by its class
 * name. BindsModule maps that key to the view model as a ViewModel, and KeyModule maps the same
 * key to true.
 */
package com.callavia.android.electiondetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ElectionDetailViewModel_HiltModules {
  private ElectionDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ElectionDetailViewModel.class)
    public abstract ViewModel binds(ElectionDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ElectionDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
