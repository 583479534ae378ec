/*
 * Creates NotificationRepositoryImpl objects for Dagger from one stored provider of a Volley
 * RequestQueue. get pulls a queue from that provider each time and passes it to newInstance, which
 * calls the NotificationRepositoryImpl constructor. The create overloads accept javax.inject or
 * Dagger providers.
 */
package com.callavia.android.mainactivity.repository;

import com.android.volley.RequestQueue;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NotificationRepositoryImpl_Factory implements Factory<NotificationRepositoryImpl> {
  private final Provider<RequestQueue> requestQueueProvider;

  public NotificationRepositoryImpl_Factory(Provider<RequestQueue> requestQueueProvider) {
    this.requestQueueProvider = requestQueueProvider;
  }

  @Override
  public NotificationRepositoryImpl get() {
    // Returns a new NotificationRepositoryImpl per call, and the queue instance it receives
    // depends on the provider's scope.
    return newInstance(requestQueueProvider.get());
  }

  /**
   * Wraps the javax.inject provider with Providers.asDaggerProvider so the field type stays a
   * Dagger Provider.
   */
  public static NotificationRepositoryImpl_Factory create(
      javax.inject.Provider<RequestQueue> requestQueueProvider) {
    return new NotificationRepositoryImpl_Factory(Providers.asDaggerProvider(requestQueueProvider));
  }

  public static NotificationRepositoryImpl_Factory create(
      Provider<RequestQueue> requestQueueProvider) {
    return new NotificationRepositoryImpl_Factory(requestQueueProvider);
  }

  public static NotificationRepositoryImpl newInstance(RequestQueue requestQueue) {
    return new NotificationRepositoryImpl(requestQueue);
  }
}
