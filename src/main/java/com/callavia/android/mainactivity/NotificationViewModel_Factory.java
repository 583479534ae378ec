/*
 * Creates NotificationViewModel objects for Dagger from a single stored NotificationRepository
 * provider. get asks that provider for a repository each time and forwards it to newInstance,
 * which calls the NotificationViewModel constructor. create offers overloads for javax.inject and
 * Dagger providers.
 */
package com.callavia.android.mainactivity;

import com.callavia.android.mainactivity.repository.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public NotificationViewModel_Factory(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public NotificationViewModel get() {
    // Builds a new NotificationViewModel on every call, using whatever repository instance the
    // provider yields.
    return newInstance(notificationRepositoryProvider.get());
  }

  /**
   * Converts the javax.inject provider with Providers.asDaggerProvider to match the constructor's
   * Dagger Provider parameter.
   */
  public static NotificationViewModel_Factory create(
      javax.inject.Provider<NotificationRepository> notificationRepositoryProvider) {
    return new NotificationViewModel_Factory(Providers.asDaggerProvider(notificationRepositoryProvider));
  }

  public static NotificationViewModel_Factory create(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new NotificationViewModel_Factory(notificationRepositoryProvider);
  }

  public static NotificationViewModel newInstance(
      NotificationRepository notificationRepository) {
    return new NotificationViewModel(notificationRepository);
  }
}
