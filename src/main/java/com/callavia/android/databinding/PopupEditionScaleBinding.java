/*
 * Binds the popup_edition_scale layout, a ConstraintLayout root holding two icon and label pairs,
 * one for fit to width and one for fit to height. inflate builds the tree and calls bind, which
 * also takes a tree inflated elsewhere. bind resolves the four children by id, pair by pair, and
 * builds the holder only when every lookup succeeds. Otherwise it throws a NullPointerException
 * naming the first missing id.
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

public final class PopupEditionScaleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFitToWidth;

  @NonNull
  public final TextView tvFitToWidth;

  @NonNull
  public final ImageView ivFitToHeight;

  @NonNull
  public final TextView tvFitToHeight;

  private PopupEditionScaleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFitToWidth, @NonNull TextView tvFitToWidth,
      @NonNull ImageView ivFitToHeight, @NonNull TextView tvFitToHeight) {
    this.rootView = rootView;
    this.ivFitToWidth = ivFitToWidth;
    this.tvFitToWidth = tvFitToWidth;
    this.ivFitToHeight = ivFitToHeight;
    this.tvFitToHeight = tvFitToHeight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupEditionScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupEditionScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand, so the inflater uses the parent only for layout parameters;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.popup_edition_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupEditionScaleBinding bind(@NonNull View rootView) {
    // Each lookup writes its id here first, so a break out of the labeled block keeps the id of
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.ivFitToWidth;
      // Both width views are checked before the height views, so if ivFitToWidth and tvFitToHeight
      // are both missing, only ivFitToWidth is reported.
      ImageView ivFitToWidth = ViewBindings.findChildViewById(rootView, id);
      if (ivFitToWidth == null) {
        break missingId;
      }

      id = R.id.tvFitToWidth;
      TextView tvFitToWidth = ViewBindings.findChildViewById(rootView, id);
      if (tvFitToWidth == null) {
        break missingId;
      }

      id = R.id.ivFitToHeight;
      ImageView ivFitToHeight = ViewBindings.findChildViewById(rootView, id);
      if (ivFitToHeight == null) {
        break missingId;
      }

      id = R.id.tvFitToHeight;
      TextView tvFitToHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvFitToHeight == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new PopupEditionScaleBinding((ConstraintLayout) rootView, ivFitToWidth, tvFitToWidth,
          ivFitToHeight, tvFitToHeight);
    }
    // The id is resolved through the root's resources into a name such as package:id/tvFitToHeight
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
