/*
 * Binds the views of the card_mega layout, whose root is a ConstraintLayout, to typed final
 * fields. inflate builds the tree from that layout and passes it to bind; bind can also be called
 * on a tree inflated elsewhere. bind fetches nine children in a fixed order and stops at the first
 * missing one with a NullPointerException naming its id. Otherwise it hands all nine to the
 * private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class CardMegaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView flagTextView;

  @NonNull
  public final ImageView ivBadge;

  /**
   * Typed as plain View, so any view class under iv_resource_url is accepted, and callers must
   * cast it to use image-specific methods.
   */
  @NonNull
  public final View ivResourceUrl;

  @NonNull
  public final ImageButton saveButton;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTimestamp;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, so every field is non-null once the instance exists.
   */
  private CardMegaBinding(@NonNull ConstraintLayout rootView, @NonNull TextView flagTextView,
      @NonNull ImageView ivBadge, @NonNull View ivResourceUrl, @NonNull ImageButton saveButton,
      @NonNull ImageButton shareButton, @NonNull TextView tvSource, @NonNull TextView tvSummary,
      @NonNull TextView tvTimestamp, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flagTextView = flagTextView;
    this.ivBadge = ivBadge;
    this.ivResourceUrl = ivResourceUrl;
    this.saveButton = saveButton;
    this.shareButton = shareButton;
    this.tvSource = tvSource;
    this.tvSummary = tvSummary;
    this.tvTimestamp = tvTimestamp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMegaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMegaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so the inflater can create fitting layout params; attachment is left
    // to the branch below.
    View root = inflater.inflate(R.layout.card_mega, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMegaBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing: with both
      // flagTextView and tv_title absent, only flagTextView is named.
      id = R.id.flagTextView;
      TextView flagTextView = ViewBindings.findChildViewById(rootView, id);
      if (flagTextView == null) {
        break missingId;
      }

      id = R.id.ivBadge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.iv_resource_url;
      // This lookup cannot fail on view class, since any View fits the plain View variable.
      View ivResourceUrl = ViewBindings.findChildViewById(rootView, id);
      if (ivResourceUrl == null) {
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

      id = R.id.tv_source;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_timestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root last means a wrong root type shows up as ClassCastException only after
      // every child was found.
      return new CardMegaBinding((ConstraintLayout) rootView, flagTextView, ivBadge, ivResourceUrl,
          saveButton, shareButton, tvSource, tvSummary, tvTimestamp, tvTitle);
    }
    // Resolves the numeric id to its resource name so the error text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
