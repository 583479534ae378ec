/*
 * Holds the class-name string used as the lazy key for the BindsModule map entry.
 */
package com.callavia.android.articledetail;

public final class ArticleDetailViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static ArticleDetailViewModel keepFieldType;

  public static String lazyClassKeyName = "com.callavia.android.articledetail.ArticleDetailViewModel";
}
