/*
 * Produces ForYouViewModel instances for Dagger. Each get call takes a SearchRepository from the
 * stored provider and passes it to the constructor through newInstance.
 */
package com.callavia.android.search.viewmodel;

import com.callavia.android.search.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ForYouViewModel_Factory implements Factory<ForYouViewModel> {
  private final Provider<SearchRepository> repositoryProvider;

  public ForYouViewModel_Factory(Provider<SearchRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ForYouViewModel get() {
    // Calls the provider anew each time, so each view model gets the repository instance the
    // provider returns then.
    return newInstance(repositoryProvider.get());
  }

  /**
   * Converts a javax.inject provider into Dagger's Provider type before storing it.
   */
  public static ForYouViewModel_Factory create(
      javax.inject.Provider<SearchRepository> repositoryProvider) {
    return new ForYouViewModel_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static ForYouViewModel_Factory create(Provider<SearchRepository> repositoryProvider) {
    return new ForYouViewModel_Factory(repositoryProvider);
  }

  public static ForYouViewModel newInstance(SearchRepository repository) {
    return new ForYouViewModel(repository);
  }
}
