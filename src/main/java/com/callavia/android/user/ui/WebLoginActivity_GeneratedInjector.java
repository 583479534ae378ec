/*
 * Lets a Dagger component inject WebLoginActivity's dependencies through one method.
 */
package com.callavia.android.user.ui;

public interface WebLoginActivity_GeneratedInjector {
  void injectWebLoginActivity(WebLoginActivity webLoginActivity);
}
