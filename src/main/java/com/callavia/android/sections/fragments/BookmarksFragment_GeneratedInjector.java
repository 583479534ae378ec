/*
 * Lets a Dagger component inject BookmarksFragment's dependencies through one method.
 */
package com.callavia.android.sections.fragments;

public interface BookmarksFragment_GeneratedInjector {
  void injectBookmarksFragment(BookmarksFragment bookmarksFragment);
}
