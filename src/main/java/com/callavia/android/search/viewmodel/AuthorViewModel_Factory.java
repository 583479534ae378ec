/*
 * Produces AuthorViewModel instances for Dagger. Each get call takes a SearchRepository from the
 * stored provider and passes it to the constructor through newInstance.
 */
package com.callavia.android.search.viewmodel;

import com.callavia.android.search.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AuthorViewModel_Factory implements Factory<AuthorViewModel> {
  private final Provider<SearchRepository> repositoryProvider;

  public AuthorViewModel_Factory(Provider<SearchRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AuthorViewModel get() {
    // Queries the provider on each call, so every view model gets the repository instance the
    // provider yields at that moment.
    return newInstance(repositoryProvider.get());
  }

  /**
   * Converts a javax.inject provider into Dagger's Provider type before storing it.
   */
  public static AuthorViewModel_Factory create(
      javax.inject.Provider<SearchRepository> repositoryProvider) {
    return new AuthorViewModel_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static AuthorViewModel_Factory create(
      Provider<SearchRepository> repositoryProvider) {
    return new AuthorViewModel_Factory(repositoryProvider);
  }

  public static AuthorViewModel newInstance(SearchRepository repository) {
    return new AuthorViewModel(repository);
  }
}
