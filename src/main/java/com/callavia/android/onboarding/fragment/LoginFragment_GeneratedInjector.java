/*
 * Contract the component implements to inject LoginFragment's dependencies.
 */
package com.callavia.android.onboarding.fragment;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment fragment);
}
