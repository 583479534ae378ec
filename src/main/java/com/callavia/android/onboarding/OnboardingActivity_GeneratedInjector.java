/*
 * Contract the component implements to fill OnboardingActivity's injected fields.
 */
package com.callavia.android.onboarding;

public interface OnboardingActivity_GeneratedInjector {
  void injectOnboardingActivity(OnboardingActivity activity);
}
