/*
 * Declares the single method a component implements to inject a PageDetailFragment.
 */
package com.callavia.android.eedition.ui;

public interface PageDetailFragment_GeneratedInjector {
  void injectPageDetailFragment(PageDetailFragment pageDetailFragment);
}
