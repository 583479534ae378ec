/*
 * Lets a Dagger component inject SubscribeActivity's dependencies through one method.
 */
package com.callavia.android.user.ui;

public interface SubscribeActivity_GeneratedInjector {
  void injectSubscribeActivity(SubscribeActivity subscribeActivity);
}
