/*
 * Binds the article_dynamic_asset_series_short layout to one typed holder. Its ConstraintLayout
 * root holds a date, a title, a content-type icon, a share ImageButton and a plain View line.
 * inflate creates the views and gives the root to bind, or callers can bind a root they inflated
 * themselves. bind resolves the five ids in the order dateTextView, ivContentType, shareButton,
 * topVerticalLine, tvTitle, and constructs the holder only when none is null. The first missing id
 * becomes the message of a NullPointerException.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class ArticleDynamicAssetSeriesShortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ImageView ivContentType;

  @NonNull
  public final ImageButton shareButton;

  /**
   * Plain View, so only generic View operations are available through this field.
   */
  @NonNull
  public final View topVerticalLine;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, with all five views already checked.
   */
  private ArticleDynamicAssetSeriesShortBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateTextView, @NonNull ImageView ivContentType,
      @NonNull ImageButton shareButton, @NonNull View topVerticalLine, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.ivContentType = ivContentType;
    this.shareButton = shareButton;
    this.topVerticalLine = topVerticalLine;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleDynamicAssetSeriesShortBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleDynamicAssetSeriesShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even if attachToParent is true, so the return value stays this layout's
    // root. addView then needs a non-null parent.
    View root = inflater.inflate(R.layout.article_dynamic_asset_series_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleDynamicAssetSeriesShortBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.ivContentType;
      ImageView ivContentType = ViewBindings.findChildViewById(rootView, id);
      if (ivContentType == null) {
        break missingId;
      }

      id = R.id.shareButton;
      // The view at this id must be an ImageButton, or the generic lookup's result fails its cast
      // with a ClassCastException.
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.topVerticalLine;
      View topVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (topVerticalLine == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ArticleDynamicAssetSeriesShortBinding((ConstraintLayout) rootView, dateTextView,
          ivContentType, shareButton, topVerticalLine, tvTitle);
    }
    // Reports only one id even when several are missing: the earliest in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
