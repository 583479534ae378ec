/*
 * Ties the dialog_share_bitmap layout to two MotionButton fields and one ImageView field; inflate
 * builds the tree and passes its root to bind, which finds the three children by id and throws on
 * the first one missing.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.MotionButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class DialogShareBitmapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MotionButton bClose;

  @NonNull
  public final MotionButton bShare;

  @NonNull
  public final ImageView ivImage;

  private DialogShareBitmapBinding(@NonNull ConstraintLayout rootView, @NonNull MotionButton bClose,
      @NonNull MotionButton bShare, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.bClose = bClose;
    this.bShare = bShare;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBitmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBitmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching is left to addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_share_bitmap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBitmapBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run bClose, bShare, ivImage, so with both buttons absent the message names bClose.
    missingId: {
      id = R.id.bClose;
      MotionButton bClose = ViewBindings.findChildViewById(rootView, id);
      if (bClose == null) {
        break missingId;
      }

      id = R.id.bShare;
      MotionButton bShare = ViewBindings.findChildViewById(rootView, id);
      if (bShare == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new DialogShareBitmapBinding((ConstraintLayout) rootView, bClose, bShare, ivImage);
    }
    // id is the one whose lookup returned null, turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
