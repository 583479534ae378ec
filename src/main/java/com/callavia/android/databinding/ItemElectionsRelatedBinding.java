/*
 * Binds the item_elections_related layout, whose root is a MaterialCardView. It exposes that card
 * twice, as getRoot and as mcvMain, plus the tvTitle text view. Inflation goes through bind, and
 * only tvTitle is looked up by ID.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.callavia.android.R;

public final class ItemElectionsRelatedBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView mcvMain;

  @NonNull
  public final TextView tvTitle;

  private ItemElectionsRelatedBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView mcvMain, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.mcvMain = mcvMain;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElectionsRelatedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElectionsRelatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_elections_related, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElectionsRelatedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // mcvMain is the root itself rather than a child, since the child lookup searches below the
      // root. The cast throws ClassCastException if the root is not a MaterialCardView.
      MaterialCardView mcvMain = (MaterialCardView) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemElectionsRelatedBinding((MaterialCardView) rootView, mcvMain, tvTitle);
    }
    // Reached only when tvTitle is missing, because that is the sole lookup that can break out of
    // the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
