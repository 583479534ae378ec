/*
 * Gives typed access to the card_daily_top layout, whose root is a MaterialCardView holding two
 * image buttons, two image views and a text view. inflate builds the tree and passes its root to
 * bind. bind finds the five children by ID in order and either returns a binding with every field
 * set or throws a NullPointerException naming the first ID it could not find.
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
import com.callavia.android.R;

public final class CardDailyTopBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton bSave;

  @NonNull
  public final ImageButton bShare;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView titleTextView;

  private CardDailyTopBinding(@NonNull MaterialCardView rootView, @NonNull ImageButton bSave,
      @NonNull ImageButton bShare, @NonNull ImageView ivPlay, @NonNull ImageView ivThumb,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bSave = bSave;
    this.bShare = bShare;
    this.ivPlay = ivPlay;
    this.ivThumb = ivThumb;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDailyTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDailyTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the card itself rather than parent; when attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.card_daily_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDailyTopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves the failing ID in it. For example, if bSave and
    // bShare resolve but ivPlay does not, the exception names ivPlay and ivThumb is never
    // searched.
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

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all five views were found. The cast requires the bound root to be a
      // MaterialCardView, or it throws ClassCastException.
      return new CardDailyTopBinding((MaterialCardView) rootView, bSave, bShare, ivPlay, ivThumb,
          titleTextView);
    }
    // Resolves the numeric ID to its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
