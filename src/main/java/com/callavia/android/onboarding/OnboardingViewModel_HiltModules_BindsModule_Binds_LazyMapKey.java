/*
 * Class name string used as BindsModule's lazy map key for OnboardingViewModel.
 */
package com.callavia.android.onboarding;

public final class OnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static OnboardingViewModel keepFieldType;

  public static String lazyClassKeyName = "com.callavia.android.onboarding.OnboardingViewModel";
}
