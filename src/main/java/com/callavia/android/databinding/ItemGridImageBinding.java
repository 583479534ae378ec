/*
 * Binds the item_grid_image layout, a MaterialCardView root containing the ShapeableImageView
 * ivThumb. mcvMain and getRoot both return that same card. As a result, only ivThumb is found by
 * ID, and it is the only view whose absence bind reports.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.callavia.android.R;

public final class ItemGridImageBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView ivThumb;

  @NonNull
  public final MaterialCardView mcvMain;

  private ItemGridImageBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView ivThumb, @NonNull MaterialCardView mcvMain) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.mcvMain = mcvMain;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_grid_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivThumb;
      // This is the only step that can break out of the labeled block, so a thrown message always
      // names ivThumb's ID.
      ShapeableImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      // Taken from the root by cast instead of a child lookup. A root that is not a
      // MaterialCardView throws ClassCastException here, after ivThumb has already been found.
      MaterialCardView mcvMain = (MaterialCardView) rootView;

      return new ItemGridImageBinding((MaterialCardView) rootView, ivThumb, mcvMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
