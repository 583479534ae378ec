/*
 * Binds the views of the card_pinned_content layout, whose root is a MaterialCardView, to typed
 * final fields. inflate inflates that layout and passes the result to bind; bind can also wrap a
 * tree built elsewhere. bind takes the root itself as cvMain, so cvMain and getRoot return the
 * same object. It then looks up nine children in a fixed order, throws a NullPointerException
 * naming the first missing id, and builds the binding only if all nine are found.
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

public final class CardPinnedContentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Holds the same object as rootView; it comes from the root cast in bind, not from a child
   * lookup.
   */
  @NonNull
  public final MaterialCardView cvMain;

  @NonNull
  public final MaterialCardView cvPlay;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final TextView flagTextView;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final ImageView playIconImageView;

  @NonNull
  public final ImageButton saveButton;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final TextView sourceTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView tvSection;

  /**
   * Private, so only bind creates instances, after every child lookup has succeeded.
   */
  private CardPinnedContentBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cvMain, @NonNull MaterialCardView cvPlay,
      @NonNull TextView dateTextView, @NonNull TextView flagTextView,
      @NonNull ShapeableImageView imageView, @NonNull ImageView playIconImageView,
      @NonNull ImageButton saveButton, @NonNull ImageButton shareButton,
      @NonNull TextView sourceTextView, @NonNull TextView titleTextView,
      @NonNull TextView tvSection) {
    this.rootView = rootView;
    this.cvMain = cvMain;
    this.cvPlay = cvPlay;
    this.dateTextView = dateTextView;
    this.flagTextView = flagTextView;
    this.imageView = imageView;
    this.playIconImageView = playIconImageView;
    this.saveButton = saveButton;
    this.shareButton = shareButton;
    this.sourceTextView = sourceTextView;
    this.titleTextView = titleTextView;
    this.tvSection = tvSection;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardPinnedContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPinnedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to shape the root's layout params; the root is not attached here.
    View root = inflater.inflate(R.layout.card_pinned_content, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPinnedContentBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a MaterialCardView fails with
      // ClassCastException even if children are also missing. No id is set for it, since the root
      // is not searched for.
      MaterialCardView cvMain = (MaterialCardView) rootView;

      // id is set before each search so a break leaves the failing id; if cvPlay is found but
      // dateTextView is not, the message names dateTextView.
      id = R.id.cvPlay;
      // findChildViewById searches only beneath the root, so it never returns cvMain itself. A
      // view of another class under this id throws ClassCastException at the assignment.
      MaterialCardView cvPlay = ViewBindings.findChildViewById(rootView, id);
      if (cvPlay == null) {
        break missingId;
      }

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

      id = R.id.playIconImageView;
      ImageView playIconImageView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tvSection;
      TextView tvSection = ViewBindings.findChildViewById(rootView, id);
      if (tvSection == null) {
        break missingId;
      }

      // This second cast of rootView cannot fail, because the same cast already succeeded at the
      // top of the block.
      return new CardPinnedContentBinding((MaterialCardView) rootView, cvMain, cvPlay, dateTextView,
          flagTextView, imageView, playIconImageView, saveButton, shareButton, sourceTextView,
          titleTextView, tvSection);
    }
    // Converts the numeric id to its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
