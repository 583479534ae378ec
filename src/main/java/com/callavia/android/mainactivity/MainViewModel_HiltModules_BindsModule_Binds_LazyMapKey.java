/*
 * Stores MainViewModel's fully qualified class name as a public static string.
 */
package com.callavia.android.mainactivity;

public final class MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.callavia.android.mainactivity.MainViewModel";

  static MainViewModel keepFieldType;
}
