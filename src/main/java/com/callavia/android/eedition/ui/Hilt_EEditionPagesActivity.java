/*
 * Base class that injects EEditionPagesActivity once a Context becomes available. The constructor
 * registers a listener, and that listener calls inject(). inject() casts this activity to
 * GeneratedComponentManagerHolder, gets its component and passes the activity to the component's
 * injector method.
 */
package com.callavia.android.eedition.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.callavia.android.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EEditionPagesActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_EEditionPagesActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_EEditionPagesActivity.this.inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The injected flag ensures only the first call injects, so a repeated context callback or any
    // later call returns without injecting again.
    if (!injected) {
      injected = true;
      ((EEditionPagesActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectEEditionPagesActivity(UnsafeCasts.<EEditionPagesActivity>unsafeCast(this));
    }
  }
}
