/*
 * Holds the BookmarkViewModel class name that serves as the lazy key for the binds entry.
 */
package com.callavia.android.sections.viewmodel;

public final class BookmarkViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BookmarkViewModel keepFieldType;

  public static String lazyClassKeyName = "com.callavia.android.sections.viewmodel.BookmarkViewModel";
}
