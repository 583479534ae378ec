/*
 * Injects ArticleDetailActivity through Hilt once a context becomes available. The constructor
 * registers a listener that calls inject. inject casts this object to a component holder, takes
 * its component as the activity injector and injects the activity, so the concrete subclass must
 * implement GeneratedComponentManagerHolder.
 */
package com.callavia.android.articledetail;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.callavia.android.base.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ArticleDetailActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_ArticleDetailActivity() {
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
    // Repeat calls return early.
    if (injected) {
      return;
    }
    injected = true;
    ((ArticleDetailActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectArticleDetailActivity(((ArticleDetailActivity) UnsafeCasts.<Object>unsafeCast(this)));
  }
}
