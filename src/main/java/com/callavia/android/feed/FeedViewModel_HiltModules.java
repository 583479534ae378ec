package com.callavia.android.feed;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * A generated module to help Hilt provide FeedViewModel.
 */
public final class FeedViewModel_HiltModules {
  private FeedViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds FeedViewModel to the ViewModel map under its class key, which must match the key
     * KeyModule registers.
     */
    @Binds
    @IntoMap
    @LazyClassKey(FeedViewModel.class)
    public abstract ViewModel binds(FeedViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Registers the same key on its own, so the key set is known without building the view model.
     */
    @Provides
    @IntoMap
    @LazyClassKey(FeedViewModel.class)
    public static boolean provide() {
      // We have to provide something, so we provide a constant value. This is fine since the
      // value itself is not used, it's the key in the map that is used.
      return true;
    }
  }
}
