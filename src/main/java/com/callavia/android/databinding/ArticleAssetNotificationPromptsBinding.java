/*
 * Gives typed access to the article_asset_notification_prompts layout: a header TextView and a
 * notifications RecyclerView inside a ConstraintLayout root. Callers either inflate, which creates
 * the views and hands the root to bind, or call bind on a root they already have. bind resolves
 * rvNotifications first and tvHeader second. It throws before constructing anything if either is
 * absent.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class ArticleAssetNotificationPromptsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the ConstraintLayout that bind cast it
   * to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvNotifications;

  @NonNull
  public final TextView tvHeader;

  private ArticleAssetNotificationPromptsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvNotifications, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.rvNotifications = rvNotifications;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleAssetNotificationPromptsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleAssetNotificationPromptsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, and the view joins parent only through the addView below. That
    // addView needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.article_asset_notification_prompts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleAssetNotificationPromptsBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.rvNotifications;
      RecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      return new ArticleAssetNotificationPromptsBinding((ConstraintLayout) rootView,
          rvNotifications, tvHeader);
    }
    // Reached only through a break, so id holds the first lookup that returned null. If both views
    // are missing, rvNotifications is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
