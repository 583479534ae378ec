/*
 * Lets a Dagger component inject FavoritesFragment's dependencies through one method.
 */
package com.callavia.android.sections.fragments;

public interface FavoritesFragment_GeneratedInjector {
  void injectFavoritesFragment(FavoritesFragment favoritesFragment);
}
