package com.callavia.android.search.ui;

/**
 * Implemented by the component; fills SearchFragment's injected members in place.
 */
public interface SearchFragment_GeneratedInjector {
  void injectSearchFragment(SearchFragment fragment);
}
