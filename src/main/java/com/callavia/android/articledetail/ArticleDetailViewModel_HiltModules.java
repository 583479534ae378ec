/*
 * Registers ArticleDetailViewModel with Hilt's view-model maps under a lazy class key. KeyModule
 * adds a true flag for the class, and BindsModule maps the same key to the view model as a
 * ViewModel.
 */
package com.callavia.android.articledetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ArticleDetailViewModel_HiltModules {
  private ArticleDetailViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ArticleDetailViewModel.class)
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
    @LazyClassKey(ArticleDetailViewModel.class)
    public abstract ViewModel binds(ArticleDetailViewModel vm);
  }
}
