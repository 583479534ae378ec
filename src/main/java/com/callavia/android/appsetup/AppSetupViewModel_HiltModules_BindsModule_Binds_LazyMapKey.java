/*
 * Holds the class-name string that serves as the lazy key for the BindsModule map entry.
 */
package com.callavia.android.appsetup;

public final class AppSetupViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static AppSetupViewModel keepFieldType;

  public static String lazyClassKeyName = "com.callavia.android.appsetup.AppSetupViewModel";
}
