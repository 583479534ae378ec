/*
 * Stores NotificationViewModel's fully qualified class name as a public static string field.
 */
package com.callavia.android.mainactivity;

public final class NotificationViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.callavia.android.mainactivity.NotificationViewModel";

  static NotificationViewModel keepFieldType;
}
