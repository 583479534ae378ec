/*
 * Binds the item_search_type layout to a TextView and a plain View, both looked up by id in bind.
 * inflate always calls bind on the freshly built root. A binding exists only when both children
 * are present under a ConstraintLayout root.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class ItemSearchTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAssetType;

  /**
   * Held as a plain View, so the lookup accepts any view type with this id.
   */
  @NonNull
  public final View viewIndicator;

  private ItemSearchTypeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAssetType,
      @NonNull View viewIndicator) {
    this.rootView = rootView;
    this.tvAssetType = tvAssetType;
    this.viewIndicator = viewIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so bind gets the layout root itself. addView then attaches it,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvAssetType;
      TextView tvAssetType = ViewBindings.findChildViewById(rootView, id);
      if (tvAssetType == null) {
        break missingId;
      }

      id = R.id.viewIndicator;
      View viewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicator == null) {
        break missingId;
      }

      return new ItemSearchTypeBinding((ConstraintLayout) rootView, tvAssetType, viewIndicator);
    }
    // If tvAssetType is missing, it is named even when viewIndicator is missing too, because that
    // second lookup is never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
