/*
 * Dagger factory for KeyModule's map value. get() and provide() both delegate to
 * KeyModule.provide(), which returns true. create() returns one shared instance held in a holder
 * class that is initialized on first use.
 */
package com.callavia.android.eedition.viewmodel;

import dagger.internal.Factory;

public final class EEditionPagesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EEditionPagesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EEditionPagesViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final EEditionPagesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EEditionPagesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
