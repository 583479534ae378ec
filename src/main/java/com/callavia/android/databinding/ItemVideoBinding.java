/*
 * Holds typed references to the eight children of the item_video layout: a nested
 * ConstraintLayout, three ImageViews and four TextViews under a ConstraintLayout root. inflate
 * builds the tree and hands it to bind, which can also take a tree inflated elsewhere. bind
 * resolves each child by id in the order the fields are declared. It builds the holder only when
 * all of them exist, so every public field is non-null on a returned instance.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a child container found by its own id, not the root, so it is a separate object from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout clPlayingNow;

  @NonNull
  public final ImageView ivBookmark;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTitle;

  private ItemVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPlayingNow, @NonNull ImageView ivBookmark,
      @NonNull ImageView ivShare, @NonNull ImageView ivThumbnail, @NonNull TextView tvDate,
      @NonNull TextView tvFlag, @NonNull TextView tvSource, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clPlayingNow = clPlayingNow;
    this.ivBookmark = ivBookmark;
    this.ivShare = ivShare;
    this.ivThumbnail = ivThumbnail;
    this.tvDate = tvDate;
    this.tvFlag = tvFlag;
    this.tvSource = tvSource;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's own root layout parameters have no container to resolve
    // against, and the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the parent serves only to resolve layout parameters,
    // and attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.clPlayingNow;
      // Assigning to a ConstraintLayout casts the result, so a view with this id of another class
      // throws ClassCastException rather than being treated as missing.
      ConstraintLayout clPlayingNow = ViewBindings.findChildViewById(rootView, id);
      if (clPlayingNow == null) {
        break missingId;
      }

      id = R.id.ivBookmark;
      ImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvFlag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new ItemVideoBinding((ConstraintLayout) rootView, clPlayingNow, ivBookmark, ivShare,
          ivThumbnail, tvDate, tvFlag, tvSource, tvTitle);
    }
    // Example: with the first five views present and tvFlag absent, id holds R.id.tvFlag, the
    // message names it as package:id/tvFlag, and tvSource and tvTitle are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
