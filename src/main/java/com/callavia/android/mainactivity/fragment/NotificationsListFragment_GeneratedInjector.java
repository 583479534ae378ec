/*
 * Declares a single method that injects dependencies into a given NotificationsListFragment.
 */
package com.callavia.android.mainactivity.fragment;

public interface NotificationsListFragment_GeneratedInjector {
  void injectNotificationsListFragment(NotificationsListFragment notificationsListFragment);
}
