/*
 * Declares the single method a component implements to inject an EEditionFragment.
 */
package com.callavia.android.eedition.ui;

public interface EEditionFragment_GeneratedInjector {
  void injectEEditionFragment(EEditionFragment eEditionFragment);
}
