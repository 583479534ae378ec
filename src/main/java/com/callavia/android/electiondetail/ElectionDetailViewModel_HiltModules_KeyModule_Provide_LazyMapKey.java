/*
 * Records the class name string used as KeyModule's lazy map key.
 */
package com.callavia.android.electiondetail;

public final class ElectionDetailViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.callavia.android.electiondetail.ElectionDetailViewModel";

  static ElectionDetailViewModel keepFieldType;
}
