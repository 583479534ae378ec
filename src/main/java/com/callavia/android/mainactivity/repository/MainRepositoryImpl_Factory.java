/*
 * Creates MainRepositoryImpl objects for Dagger from one stored provider of a Volley RequestQueue.
 * get pulls a queue from that provider each time and passes it to newInstance, which calls the
 * MainRepositoryImpl constructor. The create overloads accept javax.inject or Dagger providers.
 */
package com.callavia.android.mainactivity.repository;

import com.android.volley.RequestQueue;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class MainRepositoryImpl_Factory implements Factory<MainRepositoryImpl> {
  private final Provider<RequestQueue> requestQueueProvider;

  public MainRepositoryImpl_Factory(Provider<RequestQueue> requestQueueProvider) {
    this.requestQueueProvider = requestQueueProvider;
  }

  @Override
  public MainRepositoryImpl get() {
    // Returns a new MainRepositoryImpl per call. Whether the RequestQueue is shared across calls
    // depends on the provider's scope.
    return newInstance(requestQueueProvider.get());
  }

  public static MainRepositoryImpl_Factory create(
      javax.inject.Provider<RequestQueue> requestQueueProvider) {
    return new MainRepositoryImpl_Factory(Providers.asDaggerProvider(requestQueueProvider));
  }

  public static MainRepositoryImpl_Factory create(Provider<RequestQueue> requestQueueProvider) {
    return new MainRepositoryImpl_Factory(requestQueueProvider);
  }

  public static MainRepositoryImpl newInstance(RequestQueue requestQueue) {
    return new MainRepositoryImpl(requestQueue);
  }
}
