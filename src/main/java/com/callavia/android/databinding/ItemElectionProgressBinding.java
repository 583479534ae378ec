/*
 * Binds the item_election_progress layout, a ConstraintLayout root holding two bar views and two
 * text views, to final fields so callers avoid repeated lookups. inflate inflates the layout,
 * optionally attaches it to a parent, and delegates to bind. bind resolves barBackground,
 * barFilled, tvTitle and tvVotes in that order. The resulting object only stores the references
 * and holds no other state.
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

public final class ItemElectionProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View barBackground;

  @NonNull
  public final View barFilled;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVotes;

  private ItemElectionProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull View barBackground, @NonNull View barFilled, @NonNull TextView tvTitle,
      @NonNull TextView tvVotes) {
    this.rootView = rootView;
    this.barBackground = barBackground;
    this.barFilled = barFilled;
    this.tvTitle = tvTitle;
    this.tvVotes = tvVotes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElectionProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElectionProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_election_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElectionProgressBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the ID just tried,
    // so the code after the block reports exactly that view. When several are missing, only the
    // first in this order is named.
    missingId: {
      id = R.id.barBackground;
      View barBackground = ViewBindings.findChildViewById(rootView, id);
      if (barBackground == null) {
        break missingId;
      }

      id = R.id.barFilled;
      View barFilled = ViewBindings.findChildViewById(rootView, id);
      if (barFilled == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVotes;
      TextView tvVotes = ViewBindings.findChildViewById(rootView, id);
      if (tvVotes == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a different root type raises
      // ClassCastException here.
      return new ItemElectionProgressBinding((ConstraintLayout) rootView, barBackground, barFilled,
          tvTitle, tvVotes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
