/*
 * Binds the five child views of the card_portrait layout, whose root is a MaterialCardView, to
 * typed final fields. inflate inflates that layout and calls bind; bind can also wrap an existing
 * tree. bind checks each child in a fixed order and throws a NullPointerException naming the first
 * missing id. It calls the private constructor only when all five are present.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.callavia.android.R;

public final class CardPortraitBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView flagTextView;

  @NonNull
  public final ImageView ivResourceUrl;

  @NonNull
  public final ImageView playIconImageView;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; reached only from bind once every lookup returned non-null.
   */
  private CardPortraitBinding(@NonNull MaterialCardView rootView, @NonNull TextView flagTextView,
      @NonNull ImageView ivResourceUrl, @NonNull ImageView playIconImageView,
      @NonNull TextView tvSource, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flagTextView = flagTextView;
    this.ivResourceUrl = ivResourceUrl;
    this.playIconImageView = playIconImageView;
    this.tvSource = tvSource;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lets the inflater give the root suitable layout params; attaching happens only in the
    // branch below.
    View root = inflater.inflate(R.layout.card_portrait, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPortraitBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // id is updated before each search, so the break leaves the id that failed; with both
      // flagTextView and tv_title missing, flagTextView is reported.
      id = R.id.flagTextView;
      TextView flagTextView = ViewBindings.findChildViewById(rootView, id);
      if (flagTextView == null) {
        break missingId;
      }

      id = R.id.iv_resource_url;
      ImageView ivResourceUrl = ViewBindings.findChildViewById(rootView, id);
      if (ivResourceUrl == null) {
        break missingId;
      }

      id = R.id.playIconImageView;
      ImageView playIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (playIconImageView == null) {
        break missingId;
      }

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a wrong root class gives
      // ClassCastException instead of the missing-view error.
      return new CardPortraitBinding((MaterialCardView) rootView, flagTextView, ivResourceUrl,
          playIconImageView, tvSource, tvTitle);
    }
    // Resolves the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
