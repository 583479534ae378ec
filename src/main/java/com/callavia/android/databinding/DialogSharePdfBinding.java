/*
 * Ties the dialog_share_pdf layout to eight typed child views, four ImageView fields and four
 * TextView fields. inflate builds the tree and hands its root to bind, which finds each child by
 * id and constructs the instance only when all eight are present. The first absent child ends
 * binding with an exception.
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

public final class DialogSharePdfBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind assigns this lookup to an ImageView variable, so the view with this id must be an
   * ImageView or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final ImageView bCancel;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final ImageView ivPrint;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvPrint;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvUrl;

  private DialogSharePdfBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bCancel,
      @NonNull ImageView ivCopy, @NonNull ImageView ivPrint, @NonNull ImageView ivSave,
      @NonNull TextView tvCopy, @NonNull TextView tvPrint, @NonNull TextView tvSave,
      @NonNull TextView tvUrl) {
    this.rootView = rootView;
    this.bCancel = bCancel;
    this.ivCopy = ivCopy;
    this.ivPrint = ivPrint;
    this.ivSave = ivSave;
    this.tvCopy = tvCopy;
    this.tvPrint = tvPrint;
    this.tvSave = tvSave;
    this.tvUrl = tvUrl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSharePdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSharePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, when given, only shapes layout
    // params, and the explicit addView below requires it non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_share_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSharePdfBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run bCancel, ivCopy, ivPrint, ivSave, then the four text views; the first null ends
    // the block.
    missingId: {
      id = R.id.bCancel;
      ImageView bCancel = ViewBindings.findChildViewById(rootView, id);
      if (bCancel == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ivPrint;
      ImageView ivPrint = ViewBindings.findChildViewById(rootView, id);
      if (ivPrint == null) {
        break missingId;
      }

      id = R.id.ivSave;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvPrint;
      TextView tvPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrint == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvUrl;
      TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      // Only reached after all eight lookups returned views; the root cast still throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new DialogSharePdfBinding((ConstraintLayout) rootView, bCancel, ivCopy, ivPrint,
          ivSave, tvCopy, tvPrint, tvSave, tvUrl);
    }
    // For example, if tvUrl alone is absent, id equals R.id.tvUrl here and the message ends with
    // its id/tvUrl resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
