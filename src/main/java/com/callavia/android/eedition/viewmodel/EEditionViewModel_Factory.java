/*
 * Builds EEditionViewModel objects for Dagger by taking an EEditionRepository from the stored
 * provider on each get() call and passing it to the constructor. The create overloads accept
 * either a javax.inject or a Dagger provider. newInstance builds directly from a repository the
 * caller already holds.
 */
package com.callavia.android.eedition.viewmodel;

import com.callavia.android.eedition.EEditionRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EEditionViewModel_Factory implements Factory<EEditionViewModel> {
  private final Provider<EEditionRepository> repositoryProvider;

  public EEditionViewModel_Factory(Provider<EEditionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public EEditionViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static EEditionViewModel_Factory create(
      javax.inject.Provider<EEditionRepository> repositoryProvider) {
    // asDaggerProvider adapts the javax.inject provider so it fits the Dagger-typed field.
    return new EEditionViewModel_Factory(Providers.asDaggerProvider(repositoryProvider));
  }

  public static EEditionViewModel_Factory create(Provider<EEditionRepository> repositoryProvider) {
    return new EEditionViewModel_Factory(repositoryProvider);
  }

  public static EEditionViewModel newInstance(EEditionRepository repository) {
    return new EEditionViewModel(repository);
  }
}
