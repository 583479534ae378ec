/*
 * Stores FeedViewModel's fully qualified class name as a public static string.
 */
package com.callavia.android.feed;

public final class FeedViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.callavia.android.feed.FeedViewModel";

  static FeedViewModel keepFieldType;
}
