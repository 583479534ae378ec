/*
 * Contract the component implements to inject FragmentForYouSection's dependencies.
 */
package com.callavia.android.search.ui;

public interface FragmentForYouSection_GeneratedInjector {
  void injectFragmentForYouSection(FragmentForYouSection fragment);
}
