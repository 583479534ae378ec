/*
 * Binds the four child views of the card_square layout, whose root is a MaterialCardView, to typed
 * final fields. inflate inflates that layout and hands the tree to bind, which can also be called
 * directly. bind looks each child up in a fixed order and throws a NullPointerException naming the
 * first missing id. Otherwise it builds the binding from all four.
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

public final class CardSquareBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView flagTextView;

  @NonNull
  public final ImageView ivResourceUrl;

  @NonNull
  public final ImageView playIconImageView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances exist only after bind found every child.
   */
  private CardSquareBinding(@NonNull MaterialCardView rootView, @NonNull TextView flagTextView,
      @NonNull ImageView ivResourceUrl, @NonNull ImageView playIconImageView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flagTextView = flagTextView;
    this.ivResourceUrl = ivResourceUrl;
    this.playIconImageView = playIconImageView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root, which stays unattached until the check below.
    View root = inflater.inflate(R.layout.card_square, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardSquareBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // Storing id before each lookup keeps the failing id for the error; the first missing view
      // in this order is the one reported.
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs after all lookups, so a root of another class fails with
      // ClassCastException only once the children were found.
      return new CardSquareBinding((MaterialCardView) rootView, flagTextView, ivResourceUrl,
          playIconImageView, tvTitle);
    }
    // Converts the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
