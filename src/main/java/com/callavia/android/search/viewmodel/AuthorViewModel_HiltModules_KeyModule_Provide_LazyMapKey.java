/*
 * Class name string used as KeyModule's lazy map key for AuthorViewModel.
 */
package com.callavia.android.search.viewmodel;

public final class AuthorViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AuthorViewModel keepFieldType;

  public static String lazyClassKeyName = "com.callavia.android.search.viewmodel.AuthorViewModel";
}
