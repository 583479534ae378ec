/*
 * Wraps the card_headline_with_preview layout, a MaterialCardView root with text, badge, image,
 * play-icon and button views, as nine typed fields. Two of those fields are ShapeableImageViews,
 * which bind checks by type as well as by ID. Both inflate overloads create the views and delegate
 * to bind. bind finds each ID in order and constructs the binding only when none is missing;
 * otherwise it throws with the missing resource's name.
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

public final class CardHeadlineWithPreviewBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView flagTextView;

  /**
   * A ShapeableImageView; a view of another class under this ID makes bind throw
   * ClassCastException at the lookup.
   */
  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final ImageView ivBadge;

  /**
   * Also a ShapeableImageView, unlike ivBadge, which bind accepts as any ImageView.
   */
  @NonNull
  public final ShapeableImageView playIconImageView;

  @NonNull
  public final ImageButton saveButton;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final TextView sourceTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Reachable only through bind, which supplies all nine views after checking each is non-null.
   */
  private CardHeadlineWithPreviewBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView dateTextView, @NonNull TextView flagTextView,
      @NonNull ShapeableImageView imageView, @NonNull ImageView ivBadge,
      @NonNull ShapeableImageView playIconImageView, @NonNull ImageButton saveButton,
      @NonNull ImageButton shareButton, @NonNull TextView sourceTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.flagTextView = flagTextView;
    this.imageView = imageView;
    this.ivBadge = ivBadge;
    this.playIconImageView = playIconImageView;
    this.saveButton = saveButton;
    this.shareButton = shareButton;
    this.sourceTextView = sourceTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    // Returns the root cast in bind. Callers that inflated detached must add it to a parent
    // themselves.
    return rootView;
  }

  @NonNull
  public static CardHeadlineWithPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardHeadlineWithPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in this call, so the parent only supplies layout params. When
    // requested, attaching is done separately by addView.
    View root = inflater.inflate(R.layout.card_headline_with_preview, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true, which needs a non-null parent or this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardHeadlineWithPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing ID is reported.
    int id;
    // Lookups follow field-name order. The first null breaks out with id still set to that
    // lookup's ID.
    missingId: {
      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.flagTextView;
      TextView flagTextView = ViewBindings.findChildViewById(rootView, id);
      if (flagTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivBadge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.playIconImageView;
      // Declared as ShapeableImageView, so the generic lookup checks this class, not just the ID.
      ShapeableImageView playIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (playIconImageView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      ImageButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.sourceTextView;
      TextView sourceTextView = ViewBindings.findChildViewById(rootView, id);
      if (sourceTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a MaterialCardView.
      return new CardHeadlineWithPreviewBinding((MaterialCardView) rootView, dateTextView,
          flagTextView, imageView, ivBadge, playIconImageView, saveButton, shareButton,
          sourceTextView, titleTextView);
    }
    // For example, if imageView is absent, id is R.id.imageView, and later missing views such as
    // saveButton go unreported.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the resource name. bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
