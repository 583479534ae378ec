/*
 * Builds ElectionDetailViewModel objects for Dagger by taking an ElectionDetailRepository from the
 * stored provider on each get() call and passing it to the constructor. The create overloads
 * accept either a javax.inject or a Dagger provider. newInstance builds directly from an existing
 * repository.
 */
package com.callavia.android.electiondetail;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ElectionDetailViewModel_Factory implements Factory<ElectionDetailViewModel> {
  private final Provider<ElectionDetailRepository> repositoryProvider;

  public ElectionDetailViewModel_Factory(Provider<ElectionDetailRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ElectionDetailViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static ElectionDetailViewModel_Factory create(
      javax.inject.Provider<ElectionDetailRepository> repositoryProvider) {
    // asDaggerProvider adapts the javax.inject provider so it fits the single Dagger-typed field.
    return new ElectionDetailViewModel_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static ElectionDetailViewModel_Factory create(
      Provider<ElectionDetailRepository> repositoryProvider) {
    return new ElectionDetailViewModel_Factory(repositoryProvider);
  }

  public static ElectionDetailViewModel newInstance(ElectionDetailRepository repository) {
    return new ElectionDetailViewModel(repository);
  }
}
