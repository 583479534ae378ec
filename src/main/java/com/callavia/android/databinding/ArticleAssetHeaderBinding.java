/*
 * Binds the article header layout: an ad slot FrameLayout, a cover ArticleChildView, a divider, a
 * grid icon and four TextViews for byline, date, section and title, all inside a ConstraintLayout
 * root. inflate creates the tree and hands it to bind, which resolves the eight children by id one
 * after another. bind throws a NullPointerException naming the first child that is not found. On
 * success every field is set, so callers can use them without null checks.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.articledetail.elements.ArticleChildView;
import com.callavia.android.R;

public final class ArticleAssetHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewHeader;

  @NonNull
  public final ArticleChildView childCover;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivGrid;

  @NonNull
  public final TextView tvByline;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSection;

  @NonNull
  public final TextView tvTitle;

  private ArticleAssetHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewHeader, @NonNull ArticleChildView childCover,
      @NonNull View divider, @NonNull ImageView ivGrid, @NonNull TextView tvByline,
      @NonNull TextView tvDate, @NonNull TextView tvSection, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adViewHeader = adViewHeader;
    this.childCover = childCover;
    this.divider = divider;
    this.ivGrid = ivGrid;
    this.tvByline = tvByline;
    this.tvDate = tvDate;
    this.tvSection = tvSection;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleAssetHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleAssetHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params; the attach is handled below
    // and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.article_asset_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleAssetHeaderBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.adViewHeader;
      FrameLayout adViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (adViewHeader == null) {
        break missingId;
      }

      id = R.id.childCover;
      // The lookup result is assigned as an ArticleChildView, so the view carrying this id must be
      // that type or a subclass, or the assignment fails with ClassCastException.
      ArticleChildView childCover = ViewBindings.findChildViewById(rootView, id);
      if (childCover == null) {
        break missingId;
      }

      id = R.id.divider;
      // Declared as plain View, so a view of any type carrying the divider id satisfies this
      // lookup.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivGrid;
      ImageView ivGrid = ViewBindings.findChildViewById(rootView, id);
      if (ivGrid == null) {
        break missingId;
      }

      id = R.id.tvByline;
      TextView tvByline = ViewBindings.findChildViewById(rootView, id);
      if (tvByline == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvSection;
      TextView tvSection = ViewBindings.findChildViewById(rootView, id);
      if (tvSection == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order follows the constructor; the four TextViews share a type, so swapping two
      // would compile and bind the wrong views.
      return new ArticleAssetHeaderBinding((ConstraintLayout) rootView, adViewHeader, childCover,
          divider, ivGrid, tvByline, tvDate, tvSection, tvTitle);
    }
    // With adViewHeader and childCover present but divider absent, id is R.id.divider and the
    // message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
