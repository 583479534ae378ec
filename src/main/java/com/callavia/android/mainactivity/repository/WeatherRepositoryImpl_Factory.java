/*
 * Creates WeatherRepositoryImpl objects for Dagger from one stored provider of a Volley
 * RequestQueue. get pulls a queue from that provider each time and passes it to newInstance, which
 * calls the WeatherRepositoryImpl constructor. The create overloads accept javax.inject or Dagger
 * providers.
 */
package com.callavia.android.mainactivity.repository;

import com.android.volley.RequestQueue;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class WeatherRepositoryImpl_Factory implements Factory<WeatherRepositoryImpl> {
  private final Provider<RequestQueue> requestQueueProvider;

  public WeatherRepositoryImpl_Factory(Provider<RequestQueue> requestQueueProvider) {
    this.requestQueueProvider = requestQueueProvider;
  }

  @Override
  public WeatherRepositoryImpl get() {
    // Returns a new WeatherRepositoryImpl per call. Whether the RequestQueue is shared depends on
    // the provider's scope.
    return newInstance(requestQueueProvider.get());
  }

  /**
   * Adapts the javax.inject provider with Providers.asDaggerProvider before passing it to the
   * constructor.
   */
  public static WeatherRepositoryImpl_Factory create(
      javax.inject.Provider<RequestQueue> requestQueueProvider) {
    return new WeatherRepositoryImpl_Factory(Providers.asDaggerProvider(requestQueueProvider));
  }

  public static WeatherRepositoryImpl_Factory create(Provider<RequestQueue> requestQueueProvider) {
    return new WeatherRepositoryImpl_Factory(requestQueueProvider);
  }

  public static WeatherRepositoryImpl newInstance(RequestQueue requestQueue) {
    return new WeatherRepositoryImpl(requestQueue);
  }
}
