/*
 * Contract the component implements to inject SignupFragment's dependencies.
 */
package com.callavia.android.onboarding.fragment;

public interface SignupFragment_GeneratedInjector {
  void injectSignupFragment(SignupFragment fragment);
}
