/*
 * Creates SearchRepositoryImpl for Dagger. Each get call fetches a Volley RequestQueue from the
 * held provider and passes it to the constructor through newInstance.
 */
package com.callavia.android.search;

import com.android.volley.RequestQueue;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class SearchRepositoryImpl_Factory implements Factory<SearchRepositoryImpl> {
  private final Provider<RequestQueue> requestQueueProvider;

  public SearchRepositoryImpl_Factory(Provider<RequestQueue> requestQueueProvider) {
    this.requestQueueProvider = requestQueueProvider;
  }

  @Override
  public SearchRepositoryImpl get() {
    // A new repository is built on every call, and the queue it receives is whatever the provider
    // returns at that moment.
    return newInstance(requestQueueProvider.get());
  }

  /**
   * Wraps a javax.inject provider as Dagger's Provider type, so callers with either interface can
   * build this factory.
   */
  public static SearchRepositoryImpl_Factory create(
      javax.inject.Provider<RequestQueue> requestQueueProvider) {
    return new SearchRepositoryImpl_Factory(Providers.asDaggerProvider(requestQueueProvider));
  }

  public static SearchRepositoryImpl_Factory create(
      Provider<RequestQueue> requestQueueProvider) {
    return new SearchRepositoryImpl_Factory(requestQueueProvider);
  }

  public static SearchRepositoryImpl newInstance(RequestQueue requestQueue) {
    return new SearchRepositoryImpl(requestQueue);
  }
}
