/*
 * Gives typed access to the article_dynamic_asset_series_refresh layout: a date TextView and a
 * refresh Button under a ConstraintLayout root. Both inflate overloads end in bind, which resolves
 * dateTextView and then refreshButton. It builds the holder only when both exist. Otherwise it
 * throws a NullPointerException whose message carries the missing view's resource name.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class ArticleDynamicAssetSeriesRefreshBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final Button refreshButton;

  /**
   * Private, so every instance comes from bind with both views already checked.
   */
  private ArticleDynamicAssetSeriesRefreshBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateTextView, @NonNull Button refreshButton) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.refreshButton = refreshButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleDynamicAssetSeriesRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleDynamicAssetSeriesRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here. Attaching is done below, and only when asked,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.article_dynamic_asset_series_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleDynamicAssetSeriesRefreshBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      Button refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      return new ArticleDynamicAssetSeriesRefreshBinding((ConstraintLayout) rootView, dateTextView,
          refreshButton);
    }
    // Example: with dateTextView present but refreshButton missing, id was last set to
    // R.id.refreshButton, so that name appears in the failure message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
