/*
 * Declares the single method that injects fields into an AppSetupActivity.
 */
package com.callavia.android.appsetup;

public interface AppSetupActivity_GeneratedInjector {
  void injectAppSetupActivity(AppSetupActivity appSetupActivity);
}
