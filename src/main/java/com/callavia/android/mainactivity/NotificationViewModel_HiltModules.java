package com.callavia.android.mainactivity;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * A generated module to help Hilt provide NotificationViewModel.
 */
public final class NotificationViewModel_HiltModules {
  private NotificationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds NotificationViewModel to the ViewModel map under its class key, which must match the
     * key KeyModule registers.
     */
    @Binds
    @IntoMap
    @LazyClassKey(NotificationViewModel.class)
    public abstract ViewModel binds(NotificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Registers the same key on its own, so the key set is known without building the view model
     * or its repository.
     */
    @Provides
    @IntoMap
    @LazyClassKey(NotificationViewModel.class)
    public static boolean provide() {
      // We have to provide something, so we provide a constant value. This is fine since the
      // value itself is not used, it's the key in the map that is used.
      return true;
    }
  }
}
