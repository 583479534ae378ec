/*
 * Registers AppSetupViewModel with Hilt's view-model maps under a lazy class key. KeyModule puts a
 * true flag into one map under the class key, and BindsModule maps the same key to the view model
 * as a ViewModel.
 */
package com.callavia.android.appsetup;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AppSetupViewModel_HiltModules {
  private AppSetupViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AppSetupViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AppSetupViewModel.class)
    public abstract ViewModel binds(AppSetupViewModel vm);
  }
}
