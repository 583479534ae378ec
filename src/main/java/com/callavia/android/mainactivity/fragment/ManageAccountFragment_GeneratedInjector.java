/*
 * Declares a single method that injects dependencies into a given ManageAccountFragment.
 */
package com.callavia.android.mainactivity.fragment;

public interface ManageAccountFragment_GeneratedInjector {
  void injectManageAccountFragment(ManageAccountFragment manageAccountFragment);
}
