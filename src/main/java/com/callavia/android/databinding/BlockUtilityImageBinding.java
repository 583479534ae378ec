/*
 * Binds the utility image block: an image, a title text inside a text layout, a block title and an
 * accent view. The inflate overloads create the view tree and call bind, which searches for the
 * five children in a fixed order. bind returns only when every child is present; otherwise it
 * throws with the resource name of the first one that is absent.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class BlockUtilityImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageUtility;

  @NonNull
  public final TextView textUtilityTitle;

  /**
   * A separate TextView from textUtilityTitle; the two are found by different ids, tv_title and
   * text_utility_title.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout utilityTextLayout;

  @NonNull
  public final View vAccent;

  private BlockUtilityImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageUtility, @NonNull TextView textUtilityTitle,
      @NonNull TextView tvTitle, @NonNull LinearLayout utilityTextLayout, @NonNull View vAccent) {
    this.rootView = rootView;
    this.imageUtility = imageUtility;
    this.textUtilityTitle = textUtilityTitle;
    this.tvTitle = tvTitle;
    this.utilityTextLayout = utilityTextLayout;
    this.vAccent = vAccent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockUtilityImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so no layout params from a container are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockUtilityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater never attaches; the addView call needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.block_utility_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockUtilityImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookup order decides the reported id: if image_utility is absent, that id is reported even
      // when others are missing too.
      id = R.id.image_utility;
      ImageView imageUtility = ViewBindings.findChildViewById(rootView, id);
      if (imageUtility == null) {
        break missingId;
      }

      id = R.id.text_utility_title;
      TextView textUtilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (textUtilityTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.utility_text_layout;
      LinearLayout utilityTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (utilityTextLayout == null) {
        break missingId;
      }

      id = R.id.vAccent;
      View vAccent = ViewBindings.findChildViewById(rootView, id);
      if (vAccent == null) {
        break missingId;
      }

      // Every argument is non-null at this point; the root cast throws ClassCastException if the
      // top view is not a ConstraintLayout.
      return new BlockUtilityImageBinding((ConstraintLayout) rootView, imageUtility,
          textUtilityTitle, tvTitle, utilityTextLayout, vAccent);
    }
    // Example: with image_utility and text_utility_title found but tv_title absent, id holds
    // R.id.tv_title here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
