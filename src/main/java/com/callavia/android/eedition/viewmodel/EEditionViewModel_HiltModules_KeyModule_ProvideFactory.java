/*
 * Dagger factory for KeyModule's map value. get() and provide() both delegate to
 * KeyModule.provide(), which returns true. create() returns one shared instance from a holder
 * class initialized on first use.
 */
package com.callavia.android.eedition.viewmodel;

import dagger.internal.Factory;

public final class EEditionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EEditionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EEditionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final EEditionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EEditionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
