/*
 * Binds the dialog_image_collection layout: a ConstraintLayout root with a top ConstraintLayout,
 * four ImageViews, a ProgressBar, five TextViews and a ViewPager2. inflate builds the tree and
 * calls bind. bind resolves the twelve views in a fixed order, throwing NullPointerException named
 * after the first absent id, then casts the root and calls the private constructor. The fields are
 * public and final, so callers reach the views directly and the binding never changes after
 * construction.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.callavia.android.R;

public final class DialogImageCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clTop is itself found by id. The image views below are looked up from the root, not from
   * clTop, so they are found whether or not they sit inside it.
   */
  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final ImageView ivBookmark;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvByline;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSwipeForNext;

  @NonNull
  public final TextView tvTextSize;

  @NonNull
  public final ViewPager2 vpImages;

  /**
   * The argument order must match the constructor call at the end of bind. The four ImageViews
   * share a type, as do the five TextViews, so a swap would compile and bind the wrong views.
   */
  private DialogImageCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull ImageView ivBookmark, @NonNull ImageView ivClose,
      @NonNull ImageView ivInfo, @NonNull ImageView ivShare, @NonNull ProgressBar progressBar,
      @NonNull TextView tvByline, @NonNull TextView tvCaption, @NonNull TextView tvCount,
      @NonNull TextView tvSwipeForNext, @NonNull TextView tvTextSize,
      @NonNull ViewPager2 vpImages) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.ivBookmark = ivBookmark;
    this.ivClose = ivClose;
    this.ivInfo = ivInfo;
    this.ivShare = ivShare;
    this.progressBar = progressBar;
    this.tvByline = tvByline;
    this.tvCaption = tvCaption;
    this.tvCount = tvCount;
    this.tvSwipeForNext = tvSwipeForNext;
    this.tvTextSize = tvTextSize;
    this.vpImages = vpImages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only provides layout params during inflation. Attaching is done by addView, so
   * attachToParent set to true with a null parent throws NullPointerException.
   */
  @NonNull
  public static DialogImageCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_image_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageCollectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.clTop;
      // Because id is assigned before each lookup, a layout lacking both ivInfo and vpImages
      // reports ivInfo, the earlier of the two in this order.
      ConstraintLayout clTop = ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.ivBookmark;
      ImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvByline;
      TextView tvByline = ViewBindings.findChildViewById(rootView, id);
      if (tvByline == null) {
        break missingId;
      }

      id = R.id.tvCaption;
      TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvSwipeForNext;
      TextView tvSwipeForNext = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipeForNext == null) {
        break missingId;
      }

      id = R.id.tvTextSize;
      TextView tvTextSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTextSize == null) {
        break missingId;
      }

      id = R.id.vpImages;
      // The ViewPager2 is resolved like any other view; bind sets no adapter on it.
      ViewPager2 vpImages = ViewBindings.findChildViewById(rootView, id);
      if (vpImages == null) {
        break missingId;
      }

      return new DialogImageCollectionBinding((ConstraintLayout) rootView, clTop, ivBookmark,
          ivClose, ivInfo, ivShare, progressBar, tvByline, tvCaption, tvCount, tvSwipeForNext,
          tvTextSize, vpImages);
    }
    // getResourceName supplies a readable package:type/entry name for the message instead of the
    // raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
