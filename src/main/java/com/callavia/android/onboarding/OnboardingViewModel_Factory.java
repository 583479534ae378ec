/*
 * Builds OnboardingViewModel instances for Dagger. Each time get runs, it takes a
 * NotificationRepository from the stored provider and passes it to the constructor through
 * newInstance.
 */
package com.callavia.android.onboarding;

import com.callavia.android.mainactivity.repository.NotificationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public OnboardingViewModel_Factory(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  @Override
  public OnboardingViewModel get() {
    // Asks the provider again on every call, so each view model gets whatever repository instance
    // that provider yields.
    return newInstance(notificationRepositoryProvider.get());
  }

  /**
   * Accepts a standard javax.inject provider and wraps it as Dagger's Provider type, so either
   * kind of provider can build this factory.
   */
  public static OnboardingViewModel_Factory create(
      javax.inject.Provider<NotificationRepository> notificationRepositoryProvider) {
    return new OnboardingViewModel_Factory(Providers.asDaggerProvider(notificationRepositoryProvider));
  }

  public static OnboardingViewModel_Factory create(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new OnboardingViewModel_Factory(notificationRepositoryProvider);
  }

  public static OnboardingViewModel newInstance(NotificationRepository notificationRepository) {
    return new OnboardingViewModel(notificationRepository);
  }
}
