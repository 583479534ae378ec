/*
 * Declares the single method a component implements to inject an EEditionPagesActivity.
 */
package com.callavia.android.eedition.ui;

public interface EEditionPagesActivity_GeneratedInjector {
  void injectEEditionPagesActivity(EEditionPagesActivity eEditionPagesActivity);
}
