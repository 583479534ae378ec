/*
 * Creates FeedViewModel objects for Dagger from two stored providers, one for ConfigRepository and
 * one for ContextUtil. Each get call pulls a value from each provider and hands both to
 * newInstance, which calls the FeedViewModel constructor directly. newInstance can also be called
 * without any providers.
 */
package com.callavia.android.feed;

import com.callavia.android.appsetup.ConfigRepository;
import com.callavia.android.utilities.ContextUtil;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class FeedViewModel_Factory implements Factory<FeedViewModel> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<ContextUtil> contextUtilProvider;

  public FeedViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<ContextUtil> contextUtilProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.contextUtilProvider = contextUtilProvider;
  }

  @Override
  public FeedViewModel get() {
    // Java evaluates arguments left to right, so the ConfigRepository provider is queried before
    // the ContextUtil provider on every call, and each call yields a new FeedViewModel.
    return newInstance(configRepositoryProvider.get(), contextUtilProvider.get());
  }

  /**
   * Adapts both javax.inject providers with Providers.asDaggerProvider, so either overload leaves
   * Dagger providers in the fields.
   */
  public static FeedViewModel_Factory create(
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<ContextUtil> contextUtilProvider) {
    return new FeedViewModel_Factory(Providers.asDaggerProvider(configRepositoryProvider), Providers.asDaggerProvider(contextUtilProvider));
  }

  public static FeedViewModel_Factory create(Provider<ConfigRepository> configRepositoryProvider,
      Provider<ContextUtil> contextUtilProvider) {
    return new FeedViewModel_Factory(configRepositoryProvider, contextUtilProvider);
  }

  public static FeedViewModel newInstance(ConfigRepository configRepository,
      ContextUtil contextUtil) {
    return new FeedViewModel(configRepository, contextUtil);
  }
}
