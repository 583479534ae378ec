/*
 * Class name string used as BindsModule's lazy map key for SearchViewModel.
 */
package com.callavia.android.search.viewmodel;

public final class SearchViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static SearchViewModel keepFieldType;

  public static String lazyClassKeyName = "com.callavia.android.search.viewmodel.SearchViewModel";
}
