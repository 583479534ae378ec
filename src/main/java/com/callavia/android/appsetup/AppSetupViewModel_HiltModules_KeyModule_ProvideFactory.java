/*
 * Supplies the Boolean KeyModule entry for AppSetupViewModel. create returns one shared, stateless
 * instance held in a nested class, which builds it on first access. get and provide both return
 * KeyModule.provide's value, which is true.
 */
package com.callavia.android.appsetup;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppSetupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AppSetupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AppSetupViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final AppSetupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppSetupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
