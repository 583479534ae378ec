/*
 * Dagger factory for KeyModule's map value. get() and provide() both delegate to
 * KeyModule.provide(), which returns true. create() returns one shared instance held in a holder
 * class that is initialized on first use.
 */
package com.callavia.android.electiondetail;

import dagger.internal.Factory;

public final class ElectionDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ElectionDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ElectionDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ElectionDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ElectionDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
