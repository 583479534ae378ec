/*
 * Contract the component implements to inject SubscribeFragment's dependencies.
 */
package com.callavia.android.onboarding.fragment;

public interface SubscribeFragment_GeneratedInjector {
  void injectSubscribeFragment(SubscribeFragment fragment);
}
