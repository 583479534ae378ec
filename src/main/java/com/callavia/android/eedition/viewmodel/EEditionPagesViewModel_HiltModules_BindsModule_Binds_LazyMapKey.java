/*
 * Records the class name string used as BindsModule's lazy map key.
 */
package com.callavia.android.eedition.viewmodel;

public final class EEditionPagesViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.callavia.android.eedition.viewmodel.EEditionPagesViewModel";

  static EEditionPagesViewModel keepFieldType;
}
