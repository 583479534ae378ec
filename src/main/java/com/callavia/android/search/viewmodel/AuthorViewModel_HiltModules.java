/*
 * Adds AuthorViewModel to map multibindings under a lazy class key. BindsModule maps the key to
 * the view model as a ViewModel, and KeyModule maps the same key to true in a boolean map.
 */
package com.callavia.android.search.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AuthorViewModel_HiltModules {
  private AuthorViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AuthorViewModel.class)
    public abstract ViewModel binds(AuthorViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AuthorViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
