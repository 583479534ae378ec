/*
 * Class name string used as KeyModule's lazy map key for SearchViewModel.
 */
package com.callavia.android.search.viewmodel;

public final class SearchViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static SearchViewModel keepFieldType;

  public static String lazyClassKeyName = "com.callavia.android.search.viewmodel.SearchViewModel";
}
