/*
 * Builds EEditionRepositoryImpl objects for Dagger by taking a RequestQueue from the stored
 * provider on each get() call and passing it to the constructor. The two create overloads accept
 * either a javax.inject or a Dagger provider. newInstance builds directly from a queue the caller
 * already holds.
 */
package com.callavia.android.eedition;

import com.android.volley.RequestQueue;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class EEditionRepositoryImpl_Factory implements Factory<EEditionRepositoryImpl> {
  private final Provider<RequestQueue> requestQueueProvider;

  public EEditionRepositoryImpl_Factory(Provider<RequestQueue> requestQueueProvider) {
    this.requestQueueProvider = requestQueueProvider;
  }

  @Override
  public EEditionRepositoryImpl get() {
    return newInstance(requestQueueProvider.get());
  }

  public static EEditionRepositoryImpl_Factory create(
      javax.inject.Provider<RequestQueue> requestQueueProvider) {
    // asDaggerProvider adapts the javax.inject provider, so one field type can store either kind.
    return new EEditionRepositoryImpl_Factory(Providers.asDaggerProvider(requestQueueProvider));
  }

  public static EEditionRepositoryImpl_Factory create(
      Provider<RequestQueue> requestQueueProvider) {
    return new EEditionRepositoryImpl_Factory(requestQueueProvider);
  }

  public static EEditionRepositoryImpl newInstance(RequestQueue requestQueue) {
    return new EEditionRepositoryImpl(requestQueue);
  }
}
