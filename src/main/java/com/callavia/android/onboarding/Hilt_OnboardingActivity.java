/*
 * Injects OnboardingActivity's dependencies once the activity's context becomes available. The
 * constructor registers a listener, and that listener calls inject. inject then casts the activity
 * to get its component as an OnboardingActivity_GeneratedInjector and passes the activity to it.
 */
package com.callavia.android.onboarding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.callavia.android.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OnboardingActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_OnboardingActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // This early return, together with the flag set next, limits injection to the first call per
    // instance, however often inject runs afterward.
    if (injected) return;
    injected = true;
    ((OnboardingActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectOnboardingActivity((OnboardingActivity) UnsafeCasts.<Object>unsafeCast(this));
  }
}
