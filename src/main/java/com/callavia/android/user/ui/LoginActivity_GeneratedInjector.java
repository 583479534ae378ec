/*
 * Lets a Dagger component inject LoginActivity's dependencies through one method.
 */
package com.callavia.android.user.ui;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
