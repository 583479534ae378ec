/*
 * Contract the component implements to inject ForYouFragment's dependencies.
 */
package com.callavia.android.search.ui;

public interface ForYouFragment_GeneratedInjector {
  void injectForYouFragment(ForYouFragment fragment);
}
