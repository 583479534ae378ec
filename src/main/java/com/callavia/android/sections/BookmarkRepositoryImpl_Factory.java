/*
 * Builds BookmarkRepositoryImpl instances for Dagger: get pulls a RequestQueue from the stored
 * provider and passes it to newInstance, so each call constructs a new repository, while the queue
 * it gets depends on how that provider is scoped.
 */
package com.callavia.android.sections;

import com.android.volley.RequestQueue;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class BookmarkRepositoryImpl_Factory implements Factory<BookmarkRepositoryImpl> {
  private final Provider<RequestQueue> requestQueueProvider;

  public BookmarkRepositoryImpl_Factory(Provider<RequestQueue> requestQueueProvider) {
    this.requestQueueProvider = requestQueueProvider;
  }

  @Override
  public BookmarkRepositoryImpl get() {
    return newInstance(requestQueueProvider.get());
  }

  /**
   * Adapts the javax.inject provider to the Dagger Provider type before storing it.
   */
  public static BookmarkRepositoryImpl_Factory create(
      javax.inject.Provider<RequestQueue> requestQueueProvider) {
    return new BookmarkRepositoryImpl_Factory(Providers.asDaggerProvider(requestQueueProvider));
  }

  public static BookmarkRepositoryImpl_Factory create(
      Provider<RequestQueue> requestQueueProvider) {
    return new BookmarkRepositoryImpl_Factory(requestQueueProvider);
  }

  public static BookmarkRepositoryImpl newInstance(RequestQueue requestQueue) {
    return new BookmarkRepositoryImpl(requestQueue);
  }
}
