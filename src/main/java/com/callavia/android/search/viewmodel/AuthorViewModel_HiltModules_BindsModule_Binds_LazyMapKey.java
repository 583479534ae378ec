/*
 * Class name string used as BindsModule's lazy map key for AuthorViewModel.
 */
package com.callavia.android.search.viewmodel;

public final class AuthorViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AuthorViewModel keepFieldType;

  public static String lazyClassKeyName = "com.callavia.android.search.viewmodel.AuthorViewModel";
}
