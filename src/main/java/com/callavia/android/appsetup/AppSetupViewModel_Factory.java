/*
 * Builds AppSetupViewModel instances for Dagger from three repository providers. The create
 * overloads take either javax.inject or Dagger providers, and wrap the former so the stored fields
 * are always Dagger providers. Each get call asks every provider for its value, in constructor
 * order, and passes the values to newInstance, which calls the constructor directly. Whether the
 * repositories are shared between view models depends on how each provider is scoped.
 */
package com.callavia.android.appsetup;

import com.callavia.android.mainactivity.repository.NotificationRepository;
import com.callavia.android.sections.BookmarkRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppSetupViewModel_Factory implements Factory<AppSetupViewModel> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<NotificationRepository> notificationRepositoryProvider;

  private final Provider<BookmarkRepository> bookmarkRepositoryProvider;

  public AppSetupViewModel_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.notificationRepositoryProvider = notificationRepositoryProvider;
    this.bookmarkRepositoryProvider = bookmarkRepositoryProvider;
  }

  // Returns a new view model on every call, because the providers are resolved here and not when
  // the factory is built.
  @Override
  public AppSetupViewModel get() {
    return newInstance(configRepositoryProvider.get(), notificationRepositoryProvider.get(), bookmarkRepositoryProvider.get());
  }

  // Overload for callers holding javax.inject providers; each one is wrapped through
  // Providers.asDaggerProvider before it reaches the constructor.
  public static AppSetupViewModel_Factory create(
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<NotificationRepository> notificationRepositoryProvider,
      javax.inject.Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new AppSetupViewModel_Factory(Providers.asDaggerProvider(configRepositoryProvider), Providers.asDaggerProvider(notificationRepositoryProvider), Providers.asDaggerProvider(bookmarkRepositoryProvider));
  }

  public static AppSetupViewModel_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<NotificationRepository> notificationRepositoryProvider,
      Provider<BookmarkRepository> bookmarkRepositoryProvider) {
    return new AppSetupViewModel_Factory(configRepositoryProvider, notificationRepositoryProvider, bookmarkRepositoryProvider);
  }

  // Constructs the view model without a factory, using the same argument order that get passes.
  public static AppSetupViewModel newInstance(ConfigRepository configRepository,
      NotificationRepository notificationRepository, BookmarkRepository bookmarkRepository) {
    return new AppSetupViewModel(configRepository, notificationRepository, bookmarkRepository);
  }
}
