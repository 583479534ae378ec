/*
 * Builds EEditionPagesViewModel objects for Dagger by taking an EEditionRepository from the stored
 * provider on every get() call and passing it to the constructor. The create overloads accept
 * either a javax.inject or a Dagger provider. newInstance builds directly from a repository the
 * caller already holds.
 */
package com.callavia.android.eedition.viewmodel;

import com.callavia.android.eedition.EEditionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EEditionPagesViewModel_Factory implements Factory<EEditionPagesViewModel> {
  private final Provider<EEditionRepository> repositoryProvider;

  public EEditionPagesViewModel_Factory(Provider<EEditionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EEditionPagesViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static EEditionPagesViewModel_Factory create(
      javax.inject.Provider<EEditionRepository> repositoryProvider) {
    // asDaggerProvider adapts the javax.inject provider so it fits the single Dagger-typed field.
    return new EEditionPagesViewModel_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static EEditionPagesViewModel_Factory create(
      Provider<EEditionRepository> repositoryProvider) {
    return new EEditionPagesViewModel_Factory(repositoryProvider);
  }

  public static EEditionPagesViewModel newInstance(EEditionRepository repository) {
    return new EEditionPagesViewModel(repository);
  }
}
