/*
 * Creates UserViewModel instances from a UserRepository provider and a ContextUtil provider. get
 * asks each provider for a value, repository first, and passes both to newInstance, which calls
 * the constructor directly. Both create overloads end in the same constructor, whether they are
 * given javax.inject or Dagger providers.
 */
package com.callavia.android.user;

import com.callavia.android.utilities.ContextUtil;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class UserViewModel_Factory implements Factory<UserViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ContextUtil> contextUtilProvider;

  public UserViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<ContextUtil> contextUtilProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.contextUtilProvider = contextUtilProvider;
  }

  @Override
  public UserViewModel get() {
    return newInstance(userRepositoryProvider.get(), contextUtilProvider.get());
  }

  /**
   * Each javax.inject provider is adapted to the Dagger Provider type before it is stored.
   */
  public static UserViewModel_Factory create(
      javax.inject.Provider<UserRepository> userRepositoryProvider,
      javax.inject.Provider<ContextUtil> contextUtilProvider) {
    return new UserViewModel_Factory(Providers.asDaggerProvider(userRepositoryProvider), Providers.asDaggerProvider(contextUtilProvider));
  }

  public static UserViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<ContextUtil> contextUtilProvider) {
    return new UserViewModel_Factory(userRepositoryProvider, contextUtilProvider);
  }

  /**
   * Can be called directly when both dependencies are already at hand.
   */
  public static UserViewModel newInstance(UserRepository userRepository, ContextUtil contextUtil) {
    return new UserViewModel(userRepository, contextUtil);
  }
}
