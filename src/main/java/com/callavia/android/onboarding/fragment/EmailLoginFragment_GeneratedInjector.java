/*
 * Contract the component implements to inject EmailLoginFragment's dependencies.
 */
package com.callavia.android.onboarding.fragment;

public interface EmailLoginFragment_GeneratedInjector {
  void injectEmailLoginFragment(EmailLoginFragment fragment);
}
