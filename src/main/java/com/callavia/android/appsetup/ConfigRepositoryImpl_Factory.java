/*
 * Builds ConfigRepositoryImpl instances for Dagger from a RequestQueue provider. The javax.inject
 * create overload wraps its argument as a Dagger provider, and the other overload stores its
 * argument as it is. get resolves the queue anew on each call and hands it to newInstance, which
 * calls the constructor.
 */
package com.callavia.android.appsetup;

import com.android.volley.RequestQueue;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ConfigRepositoryImpl_Factory implements Factory<ConfigRepositoryImpl> {
  private final Provider<RequestQueue> requestQueueProvider;

  public ConfigRepositoryImpl_Factory(Provider<RequestQueue> requestQueueProvider) {
    this.requestQueueProvider = requestQueueProvider;
  }

  @Override
  public ConfigRepositoryImpl get() {
    return newInstance(requestQueueProvider.get());
  }

  public static ConfigRepositoryImpl_Factory create(
      javax.inject.Provider<RequestQueue> requestQueueProvider) {
    return new ConfigRepositoryImpl_Factory(Providers.asDaggerProvider(requestQueueProvider));
  }

  public static ConfigRepositoryImpl_Factory create(
      Provider<RequestQueue> requestQueueProvider) {
    return new ConfigRepositoryImpl_Factory(requestQueueProvider);
  }

  // Lets code that already holds a RequestQueue build the repository without going through Dagger.
  public static ConfigRepositoryImpl newInstance(RequestQueue requestQueue) {
    return new ConfigRepositoryImpl(requestQueue);
  }
}
