/*
 * Creates MainViewModel objects for Dagger from a WeatherRepository and a NotificationRepository
 * taken from two stored providers. The get method queries both providers on each call and passes
 * the results, in that order, to newInstance. newInstance just calls the MainViewModel
 * constructor. The create overloads accept either javax.inject or Dagger providers, and the fields
 * always hold Dagger ones.
 */
package com.callavia.android.mainactivity;

import com.callavia.android.mainactivity.repository.NotificationRepository;
import com.callavia.android.mainactivity.repository.WeatherRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<WeatherRepository> weatherRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public MainViewModel_Factory(Provider<WeatherRepository> weatherRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.weatherRepositoryProvider = weatherRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // Nothing is cached here, so every call builds a new MainViewModel. Any sharing of the
    // repositories comes from how the supplied providers are scoped.
    return newInstance(weatherRepositoryProvider.get(), notificationRepositoryProvider.get());
  }

  /**
   * Wraps each javax.inject provider through Providers.asDaggerProvider before construction,
   * because the constructor takes only Dagger providers.
   */
  public static MainViewModel_Factory create(
      javax.inject.Provider<WeatherRepository> weatherRepositoryProvider,
      javax.inject.Provider<NotificationRepository> notificationRepositoryProvider) {
    return new MainViewModel_Factory(Providers.asDaggerProvider(weatherRepositoryProvider), Providers.asDaggerProvider(notificationRepositoryProvider));
  }

  public static MainViewModel_Factory create(
      Provider<WeatherRepository> weatherRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new MainViewModel_Factory(weatherRepositoryProvider, notificationRepositoryProvider);
  }

  public static MainViewModel newInstance(WeatherRepository weatherRepository,
      NotificationRepository notificationRepository) {
    return new MainViewModel(weatherRepository, notificationRepository);
  }
}
