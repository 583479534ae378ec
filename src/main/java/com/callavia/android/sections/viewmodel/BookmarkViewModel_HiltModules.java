/*
 * Registers BookmarkViewModel in Hilt's ViewModel maps, using a class key that is resolved lazily
 * by name.
 */
package com.callavia.android.sections.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BookmarkViewModel_HiltModules {
  private BookmarkViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds the injected BookmarkViewModel as a ViewModel map entry keyed by its class.
     */
    @Binds
    @IntoMap
    @LazyClassKey(BookmarkViewModel.class)
    public abstract ViewModel binds(BookmarkViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds a boolean entry under the same class key, and its value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(BookmarkViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
