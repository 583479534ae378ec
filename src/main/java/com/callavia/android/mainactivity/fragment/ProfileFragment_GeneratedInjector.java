/*
 * Declares a single method that injects dependencies into a given ProfileFragment.
 */
package com.callavia.android.mainactivity.fragment;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
