/*
 * Gives typed access to the card_election_table layout: two dividers, two Guidelines, three column
 * labels, a RecyclerView and two TextViews under a ConstraintLayout root. inflate creates the view
 * tree and passes it to bind. bind checks all ten IDs in turn and only then calls the private
 * constructor. A missing view stops construction with a NullPointerException that names its
 * resource, so every public field of a returned binding is set.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class CardElectionTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class carrying this ID. The same holds for
   * dividerTop.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerTop;

  /**
   * Guideline is a ConstraintLayout helper. bind still requires it to be present, the same as the
   * visible views, or it throws.
   */
  @NonNull
  public final Guideline guidelinev1;

  @NonNull
  public final Guideline guidelinev2;

  @NonNull
  public final TextView labelCandidate;

  @NonNull
  public final TextView labelPercent;

  @NonNull
  public final TextView labelVotes;

  @NonNull
  public final RecyclerView rvCandidates;

  @NonNull
  public final TextView tvEstimated;

  @NonNull
  public final TextView tvIncumbent;

  /**
   * Only stores references. Every null check has already happened in bind before this runs.
   */
  private CardElectionTableBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerBottom, @NonNull View dividerTop, @NonNull Guideline guidelinev1,
      @NonNull Guideline guidelinev2, @NonNull TextView labelCandidate,
      @NonNull TextView labelPercent, @NonNull TextView labelVotes,
      @NonNull RecyclerView rvCandidates, @NonNull TextView tvEstimated,
      @NonNull TextView tvIncumbent) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.dividerTop = dividerTop;
    this.guidelinev1 = guidelinev1;
    this.guidelinev2 = guidelinev2;
    this.labelCandidate = labelCandidate;
    this.labelPercent = labelPercent;
    this.labelVotes = labelVotes;
    this.rvCandidates = rvCandidates;
    this.tvEstimated = tvEstimated;
    this.tvIncumbent = tvIncumbent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind. Callers that inflated without attaching must add this view
    // to a container themselves.
    return rootView;
  }

  @NonNull
  public static CardElectionTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardElectionTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, and the parent only supplies layout params. When attaching
    // is requested, the addView call below does it.
    View root = inflater.inflate(R.layout.card_election_table, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. parent must then be non-null, or addView throws
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardElectionTableBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing ID is reported.
    int id;
    // A break from any step below skips the constructor call and lands on the error path after the
    // block.
    missingId: {
      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.guidelinev1;
      // findChildViewById is generic, so the Guideline type is inferred from this assignment. A
      // view of another class under this ID fails with ClassCastException here; it does not come
      // back as null.
      Guideline guidelinev1 = ViewBindings.findChildViewById(rootView, id);
      if (guidelinev1 == null) {
        break missingId;
      }

      id = R.id.guidelinev2;
      Guideline guidelinev2 = ViewBindings.findChildViewById(rootView, id);
      if (guidelinev2 == null) {
        break missingId;
      }

      id = R.id.labelCandidate;
      TextView labelCandidate = ViewBindings.findChildViewById(rootView, id);
      if (labelCandidate == null) {
        break missingId;
      }

      id = R.id.labelPercent;
      TextView labelPercent = ViewBindings.findChildViewById(rootView, id);
      if (labelPercent == null) {
        break missingId;
      }

      id = R.id.labelVotes;
      TextView labelVotes = ViewBindings.findChildViewById(rootView, id);
      if (labelVotes == null) {
        break missingId;
      }

      id = R.id.rvCandidates;
      RecyclerView rvCandidates = ViewBindings.findChildViewById(rootView, id);
      if (rvCandidates == null) {
        break missingId;
      }

      id = R.id.tvEstimated;
      TextView tvEstimated = ViewBindings.findChildViewById(rootView, id);
      if (tvEstimated == null) {
        break missingId;
      }

      id = R.id.tvIncumbent;
      TextView tvIncumbent = ViewBindings.findChildViewById(rootView, id);
      if (tvIncumbent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new CardElectionTableBinding((ConstraintLayout) rootView, dividerBottom, dividerTop,
          guidelinev1, guidelinev2, labelCandidate, labelPercent, labelVotes, rvCandidates,
          tvEstimated, tvIncumbent);
    }
    // id still holds the ID whose lookup returned null. For example, it is R.id.labelVotes when
    // the first six lookups succeeded and the seventh failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type is used for every missing view, with the resource name appended to a
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
