/*
 * Builds ArticleDetailRepositoryImpl instances for Dagger from a RequestQueue provider. The
 * javax.inject create overload wraps its argument with Providers.asDaggerProvider, and the other
 * overload keeps its argument unchanged. get fetches the queue on each call and passes it to
 * newInstance.
 */
package com.callavia.android.articledetail;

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
public final class ArticleDetailRepositoryImpl_Factory implements Factory<ArticleDetailRepositoryImpl> {
  private final Provider<RequestQueue> requestQueueProvider;

  public ArticleDetailRepositoryImpl_Factory(Provider<RequestQueue> requestQueueProvider) {
    this.requestQueueProvider = requestQueueProvider;
  }

  // Each call yields a separate repository object, though it may share a queue with other
  // repositories if the queue provider is scoped.
  @Override
  public ArticleDetailRepositoryImpl get() {
    return newInstance(requestQueueProvider.get());
  }

  public static ArticleDetailRepositoryImpl_Factory create(
      javax.inject.Provider<RequestQueue> requestQueueProvider) {
    return new ArticleDetailRepositoryImpl_Factory(Providers.asDaggerProvider(requestQueueProvider));
  }

  public static ArticleDetailRepositoryImpl_Factory create(
      Provider<RequestQueue> requestQueueProvider) {
    return new ArticleDetailRepositoryImpl_Factory(requestQueueProvider);
  }

  public static ArticleDetailRepositoryImpl newInstance(RequestQueue requestQueue) {
    return new ArticleDetailRepositoryImpl(requestQueue);
  }
}
