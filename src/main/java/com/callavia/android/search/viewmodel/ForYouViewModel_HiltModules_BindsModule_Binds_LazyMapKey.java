/*
 * Class name string used as BindsModule's lazy map key for ForYouViewModel.
 */
package com.callavia.android.search.viewmodel;

public final class ForYouViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ForYouViewModel keepFieldType;

  public static String lazyClassKeyName = "com.callavia.android.search.viewmodel.ForYouViewModel";
}
