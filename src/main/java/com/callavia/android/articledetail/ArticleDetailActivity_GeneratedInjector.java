/*
 * Declares the single method that injects fields into an ArticleDetailActivity.
 */
package com.callavia.android.articledetail;

public interface ArticleDetailActivity_GeneratedInjector {
  void injectArticleDetailActivity(ArticleDetailActivity articleDetailActivity);
}
