/*
 * Declares a single method that injects dependencies into a given HomeFragment.
 */
package com.callavia.android.feed.fragments;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
