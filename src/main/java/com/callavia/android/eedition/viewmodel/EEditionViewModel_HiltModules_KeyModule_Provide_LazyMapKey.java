/*
 * Records the class name string used as KeyModule's lazy map key.
 */
package com.callavia.android.eedition.viewmodel;

public final class EEditionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.callavia.android.eedition.viewmodel.EEditionViewModel";

  static EEditionViewModel keepFieldType;
}
