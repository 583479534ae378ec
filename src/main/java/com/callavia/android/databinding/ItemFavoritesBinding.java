/*
 * Holds references to the views of the item_favorites layout: a button, an image view, a text view
 * and a plain divider view under a ConstraintLayout root. The inflate overloads create the layout,
 * optionally attach it, and always finish in bind. bind checks that bAdd, ivMove, tvTopic and
 * vDivider are all present before constructing the object. A missing view stops construction with
 * a NullPointerException naming the first ID not found.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class ItemFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bAdd;

  @NonNull
  public final ImageView ivMove;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final View vDivider;

  private ItemFavoritesBinding(@NonNull ConstraintLayout rootView, @NonNull Button bAdd,
      @NonNull ImageView ivMove, @NonNull TextView tvTopic, @NonNull View vDivider) {
    this.rootView = rootView;
    this.bAdd = bAdd;
    this.ivMove = ivMove;
    this.tvTopic = tvTopic;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then adding the view manually keeps the parent-derived
    // layout params. It also ensures bind receives the inflated root rather than the parent, which
    // inflate would return if it attached.
    View root = inflater.inflate(R.layout.item_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFavoritesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bAdd;
      // findChildViewById is generic, so the result is assigned as Button without an explicit
      // cast. A view of another type under this ID would fail here with ClassCastException.
      Button bAdd = ViewBindings.findChildViewById(rootView, id);
      if (bAdd == null) {
        break missingId;
      }

      id = R.id.ivMove;
      ImageView ivMove = ViewBindings.findChildViewById(rootView, id);
      if (ivMove == null) {
        break missingId;
      }

      id = R.id.tvTopic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      return new ItemFavoritesBinding((ConstraintLayout) rootView, bAdd, ivMove, tvTopic, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
