/*
 * Contract the component implements to inject AuthorActivity's dependencies.
 */
package com.callavia.android.search.ui;

public interface AuthorActivity_GeneratedInjector {
  void injectAuthorActivity(AuthorActivity activity);
}
