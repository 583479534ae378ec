/*
 * Holds the UserViewModel class name that keys the binds entry.
 */
package com.callavia.android.user;

public final class UserViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static UserViewModel keepFieldType;

  public static String lazyClassKeyName = "com.callavia.android.user.UserViewModel";
}
