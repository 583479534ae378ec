/*
 * Creates BookmarkViewModel instances from two providers, one for a BookmarkRepository and one for
 * a ContextUtil. get asks each provider for a value, repository first, and passes both to
 * newInstance, which calls the constructor directly. Both create overloads end in the same
 * constructor, whether they are given javax.inject or Dagger providers.
 */
package com.callavia.android.sections.viewmodel;

import com.callavia.android.sections.BookmarkRepository;
import com.callavia.android.utilities.ContextUtil;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BookmarkViewModel_Factory implements Factory<BookmarkViewModel> {
  private final Provider<BookmarkRepository> repositoryProvider;

  private final Provider<ContextUtil> contextUtilProvider;

  public BookmarkViewModel_Factory(Provider<BookmarkRepository> repositoryProvider,
      Provider<ContextUtil> contextUtilProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextUtilProvider = contextUtilProvider;
  }

  @Override
  public BookmarkViewModel get() {
    return newInstance(repositoryProvider.get(), contextUtilProvider.get());
  }

  /**
   * Each javax.inject provider is adapted to the Dagger Provider type before it is stored.
   */
  public static BookmarkViewModel_Factory create(
      javax.inject.Provider<BookmarkRepository> repositoryProvider,
      javax.inject.Provider<ContextUtil> contextUtilProvider) {
    return new BookmarkViewModel_Factory(Providers.asDaggerProvider(repositoryProvider), Providers.asDaggerProvider(contextUtilProvider));
  }

  public static BookmarkViewModel_Factory create(
      Provider<BookmarkRepository> repositoryProvider,
      Provider<ContextUtil> contextUtilProvider) {
    return new BookmarkViewModel_Factory(repositoryProvider, contextUtilProvider);
  }

  /**
   * Can be called directly when both dependencies are already at hand, without going through
   * providers.
   */
  public static BookmarkViewModel newInstance(BookmarkRepository repository,
      ContextUtil contextUtil) {
    return new BookmarkViewModel(repository, contextUtil);
  }
}
