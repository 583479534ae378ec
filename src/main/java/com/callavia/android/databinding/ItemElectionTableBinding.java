/*
 * Gives typed access to the views of the item_election_table layout: a divider, two Guideline
 * objects, an image view and three text views under a ConstraintLayout root. Both inflate
 * overloads inflate that layout and pass the root to bind, which resolves all seven children
 * before building the instance. The Guidelines are bound like any other child because they carry
 * IDs in the layout, even though they only serve to position other views.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class ItemElectionTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guidelinev1;

  @NonNull
  public final Guideline guidelinev2;

  @NonNull
  public final ImageView ivCandidate;

  @NonNull
  public final TextView tvCandidate;

  @NonNull
  public final TextView tvPercentage;

  @NonNull
  public final TextView tvVotes;

  private ItemElectionTableBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull Guideline guidelinev1, @NonNull Guideline guidelinev2,
      @NonNull ImageView ivCandidate, @NonNull TextView tvCandidate, @NonNull TextView tvPercentage,
      @NonNull TextView tvVotes) {
    this.rootView = rootView;
    this.divider = divider;
    this.guidelinev1 = guidelinev1;
    this.guidelinev2 = guidelinev2;
    this.ivCandidate = ivCandidate;
    this.tvCandidate = tvCandidate;
    this.tvPercentage = tvPercentage;
    this.tvVotes = tvVotes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemElectionTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemElectionTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so layout params come from parent while the addView
    // below stays the single attach point. A null parent is allowed only with attachToParent
    // false.
    View root = inflater.inflate(R.layout.item_election_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemElectionTableBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order. If the layout lacks, say, both ivCandidate and
    // tvVotes, the block breaks at ivCandidate and only that ID reaches the exception.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guidelinev1;
      Guideline guidelinev1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelinev1 == null) {
        break missingId;
      }

      id = R.id.guidelinev2;
      Guideline guidelinev2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelinev2 == null) {
        break missingId;
      }

      id = R.id.ivCandidate;
      ImageView ivCandidate = ViewBindings.findChildViewById(rootView, id);
      if (ivCandidate == null) {
        break missingId;
      }

      id = R.id.tvCandidate;
      TextView tvCandidate = ViewBindings.findChildViewById(rootView, id);
      if (tvCandidate == null) {
        break missingId;
      }

      id = R.id.tvPercentage;
      TextView tvPercentage = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentage == null) {
        break missingId;
      }

      id = R.id.tvVotes;
      TextView tvVotes = ViewBindings.findChildViewById(rootView, id);
      if (tvVotes == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded, which is what lets all fields be marked
      // non-null.
      return new ItemElectionTableBinding((ConstraintLayout) rootView, divider, guidelinev1,
          guidelinev2, ivCandidate, tvCandidate, tvPercentage, tvVotes);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, e.g.
    // com.callavia.android:id/tvPercentage, so the message names the view instead of printing a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
