/*
 * Builds ElectionDetailRepositoryImpl objects for Dagger by taking a RequestQueue from the stored
 * provider on each get() call and passing it to the constructor. The two create overloads accept
 * either a javax.inject or a Dagger provider. newInstance builds directly from a queue the caller
 * already holds.
 */
package com.callavia.android.electiondetail;

import com.android.volley.RequestQueue;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class ElectionDetailRepositoryImpl_Factory implements Factory<ElectionDetailRepositoryImpl> {
  private final Provider<RequestQueue> requestQueueProvider;

  public ElectionDetailRepositoryImpl_Factory(Provider<RequestQueue> requestQueueProvider) {
    this.requestQueueProvider = requestQueueProvider;
  }

  @Override
  public ElectionDetailRepositoryImpl get() {
    return newInstance(requestQueueProvider.get());
  }

  public static ElectionDetailRepositoryImpl_Factory create(
      javax.inject.Provider<RequestQueue> requestQueueProvider) {
    // asDaggerProvider adapts the javax.inject provider, so one field type can store either kind
    // of provider.
    return new ElectionDetailRepositoryImpl_Factory(Providers.asDaggerProvider(requestQueueProvider));
  }

  public static ElectionDetailRepositoryImpl_Factory create(
      Provider<RequestQueue> requestQueueProvider) {
    return new ElectionDetailRepositoryImpl_Factory(requestQueueProvider);
  }

  public static ElectionDetailRepositoryImpl newInstance(RequestQueue requestQueue) {
    return new ElectionDetailRepositoryImpl(requestQueue);
  }
}
