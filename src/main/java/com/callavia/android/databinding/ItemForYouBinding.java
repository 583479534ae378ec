/*
 * Binds the item_for_you layout, a ConstraintLayout root containing the RecyclerView rvSection,
 * two text views and the vAccent view. Callers inflate through either overload or pass an existing
 * root to bind. bind resolves the four children in the order rvSection, tvSeeMore, tvTitle,
 * vAccent. This class sets no adapter or layout manager on rvSection; it only hands out the
 * reference.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class ItemForYouBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSection;

  @NonNull
  public final TextView tvSeeMore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vAccent;

  private ItemForYouBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvSection,
      @NonNull TextView tvSeeMore, @NonNull TextView tvTitle, @NonNull View vAccent) {
    this.rootView = rootView;
    this.rvSection = rvSection;
    this.tvSeeMore = tvSeeMore;
    this.tvTitle = tvTitle;
    this.vAccent = vAccent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForYouBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to generate layout params from, so the inflated
    // root gets none from the XML until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_for_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForYouBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvSection;
      RecyclerView rvSection = ViewBindings.findChildViewById(rootView, id);
      if (rvSection == null) {
        break missingId;
      }

      id = R.id.tvSeeMore;
      TextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vAccent;
      View vAccent = ViewBindings.findChildViewById(rootView, id);
      if (vAccent == null) {
        break missingId;
      }

      return new ItemForYouBinding((ConstraintLayout) rootView, rvSection, tvSeeMore, tvTitle,
          vAccent);
    }
    // id holds the ID from the failed step. For example, if tvSeeMore is absent, rvSection was
    // found, id was then set to R.id.tvSeeMore, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
