/*
 * Exposes the card_feature layout, rooted at a MaterialCardView, as eleven typed view fields,
 * including a nested MaterialCardView and a ShapeableImageView. Inflation goes through inflate,
 * which always ends in bind. bind looks each ID up in a fixed order and builds the binding only
 * when every lookup succeeds. Otherwise it raises a NullPointerException carrying the resource
 * name of the first missing view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.callavia.android.R;

public final class CardFeatureBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton bSave;

  @NonNull
  public final ImageButton bShare;

  /**
   * A MaterialCardView nested inside the root card. bind requires this ID to resolve to that
   * class, or the assignment throws ClassCastException.
   */
  @NonNull
  public final MaterialCardView cvPlay;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivPlay;

  /**
   * ShapeableImageView from the Material library. It is looked up under its own type, so a plain
   * ImageView under this ID would not pass bind.
   */
  @NonNull
  public final ShapeableImageView ivThumb;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvSection;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, and only with views it has verified as non-null, which keeps every field
   * non-null for the life of the binding.
   */
  private CardFeatureBinding(@NonNull MaterialCardView rootView, @NonNull ImageButton bSave,
      @NonNull ImageButton bShare, @NonNull MaterialCardView cvPlay, @NonNull ImageView ivBadge,
      @NonNull ImageView ivPlay, @NonNull ShapeableImageView ivThumb, @NonNull TextView tvDate,
      @NonNull TextView tvFlag, @NonNull TextView tvSection, @NonNull TextView tvSource,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bSave = bSave;
    this.bShare = bShare;
    this.cvPlay = cvPlay;
    this.ivBadge = ivBadge;
    this.ivPlay = ivPlay;
    this.ivThumb = ivThumb;
    this.tvDate = tvDate;
    this.tvFlag = tvFlag;
    this.tvSection = tvSection;
    this.tvSource = tvSource;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the MaterialCardView that bind received and cast, so card-specific methods are
    // available on it.
    return rootView;
  }

  @NonNull
  public static CardFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false at this point, so the parent only provides layout params. When
    // requested, attaching happens through addView below.
    View root = inflater.inflate(R.layout.card_feature, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent here throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardFeatureBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing ID is reported.
    int id;
    // Lookups run in field-name order. A break at any step leaves id pointing at the view that was
    // not found.
    missingId: {
      id = R.id.bSave;
      ImageButton bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      id = R.id.bShare;
      ImageButton bShare = ViewBindings.findChildViewById(rootView, id);
      if (bShare == null) {
        break missingId;
      }

      id = R.id.cvPlay;
      // The type parameter of findChildViewById is inferred from this declaration, so the check is
      // both for presence and for being a MaterialCardView.
      MaterialCardView cvPlay = ViewBindings.findChildViewById(rootView, id);
      if (cvPlay == null) {
        break missingId;
      }

      id = R.id.ivBadge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ShapeableImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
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

      id = R.id.tvSection;
      TextView tvSection = ViewBindings.findChildViewById(rootView, id);
      if (tvSection == null) {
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

      // Throws ClassCastException if the root view is not a MaterialCardView.
      return new CardFeatureBinding((MaterialCardView) rootView, bSave, bShare, cvPlay, ivBadge,
          ivPlay, ivThumb, tvDate, tvFlag, tvSection, tvSource, tvTitle);
    }
    // For example, if bSave and bShare are present but cvPlay is absent, id is R.id.cvPlay and
    // that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Message is the fixed prefix followed by the resource name. No binding is returned on this
    // path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
