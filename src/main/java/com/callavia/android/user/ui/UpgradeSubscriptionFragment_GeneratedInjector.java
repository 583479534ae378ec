/*
 * Lets a Dagger component inject UpgradeSubscriptionFragment's dependencies through one method.
 */
package com.callavia.android.user.ui;

public interface UpgradeSubscriptionFragment_GeneratedInjector {
  void injectUpgradeSubscriptionFragment(
      UpgradeSubscriptionFragment upgradeSubscriptionFragment);
}
