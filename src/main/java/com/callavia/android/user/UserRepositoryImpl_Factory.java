/*
 * Builds UserRepositoryImpl instances for Dagger: get pulls a RequestQueue from the stored
 * provider and passes it to newInstance, so each call constructs a new repository, while the queue
 * it gets depends on how that provider is scoped.
 */
package com.callavia.android.user;

import com.android.volley.RequestQueue;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UserRepositoryImpl_Factory implements Factory<UserRepositoryImpl> {
  private final Provider<RequestQueue> requestQueueProvider;

  public UserRepositoryImpl_Factory(Provider<RequestQueue> requestQueueProvider) {
    this.requestQueueProvider = requestQueueProvider;
  }

  @Override
  public UserRepositoryImpl get() {
    return newInstance(requestQueueProvider.get());
  }

  /**
   * Adapts the javax.inject provider to the Dagger Provider type before storing it.
   */
  public static UserRepositoryImpl_Factory create(
      javax.inject.Provider<RequestQueue> requestQueueProvider) {
    return new UserRepositoryImpl_Factory(Providers.asDaggerProvider(requestQueueProvider));
  }

  public static UserRepositoryImpl_Factory create(Provider<RequestQueue> requestQueueProvider) {
    return new UserRepositoryImpl_Factory(requestQueueProvider);
  }

  public static UserRepositoryImpl newInstance(RequestQueue requestQueue) {
    return new UserRepositoryImpl(requestQueue);
  }
}
