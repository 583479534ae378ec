/*
 * Holds the FavoritesViewModel class name that serves as the lazy key for the provide entry.
 */
package com.callavia.android.sections.viewmodel;

public final class FavoritesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static FavoritesViewModel keepFieldType;

  public static String lazyClassKeyName = "com.callavia.android.sections.viewmodel.FavoritesViewModel";
}
