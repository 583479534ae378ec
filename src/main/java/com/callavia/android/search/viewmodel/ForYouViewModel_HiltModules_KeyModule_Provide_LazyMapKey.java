/*
 * Class name string used as KeyModule's lazy map key for ForYouViewModel.
 */
package com.callavia.android.search.viewmodel;

public final class ForYouViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ForYouViewModel keepFieldType;

  public static String lazyClassKeyName = "com.callavia.android.search.viewmodel.ForYouViewModel";
}
