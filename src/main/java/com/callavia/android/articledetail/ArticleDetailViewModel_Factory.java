/*
 * Builds ArticleDetailViewModel instances for Dagger from providers for the article repository, a
 * ContextUtil and the notification repository. Both create overloads store three Dagger providers;
 * the javax.inject overload wraps its arguments first. On each get call, every provider is
 * resolved in constructor order and the results go to newInstance, which calls the constructor
 * directly.
 */
package com.callavia.android.articledetail;

import com.callavia.android.mainactivity.repository.NotificationRepository;
import com.callavia.android.utilities.ContextUtil;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ArticleDetailViewModel_Factory implements Factory<ArticleDetailViewModel> {
  private final Provider<ArticleDetailRepository> repositoryProvider;

  private final Provider<ContextUtil> contextUtilProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public ArticleDetailViewModel_Factory(Provider<ArticleDetailRepository> repositoryProvider,
      Provider<ContextUtil> contextUtilProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.contextUtilProvider = contextUtilProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  // Creates a fresh view model per call; nothing is cached in this factory.
  @Override
  public ArticleDetailViewModel get() {
    return newInstance(repositoryProvider.get(), contextUtilProvider.get(), notificationRepositoryProvider.get());
  }

  // Overload for javax.inject providers; each argument is wrapped before the constructor stores
  // it.
  public static ArticleDetailViewModel_Factory create(
      javax.inject.Provider<ArticleDetailRepository> repositoryProvider,
      javax.inject.Provider<ContextUtil> contextUtilProvider,
      javax.inject.Provider<NotificationRepository> notificationRepositoryProvider) {
    return new ArticleDetailViewModel_Factory(Providers.asDaggerProvider(repositoryProvider), Providers.asDaggerProvider(contextUtilProvider), Providers.asDaggerProvider(notificationRepositoryProvider));
  }

  public static ArticleDetailViewModel_Factory create(
      Provider<ArticleDetailRepository> repositoryProvider,
      Provider<ContextUtil> contextUtilProvider,
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new ArticleDetailViewModel_Factory(repositoryProvider, contextUtilProvider, notificationRepositoryProvider);
  }

  // Direct construction path that takes the dependencies in the order the view model's constructor
  // expects.
  public static ArticleDetailViewModel newInstance(ArticleDetailRepository repository,
      ContextUtil contextUtil, NotificationRepository notificationRepository) {
    return new ArticleDetailViewModel(repository, contextUtil, notificationRepository);
  }
}
