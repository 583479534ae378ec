/*
 * Wraps the card_election_progress layout, a ConstraintLayout holding a RecyclerView and two
 * TextViews, so callers get typed fields instead of repeated ID lookups. Both inflate overloads
 * build the view tree and pass its root to bind. bind either returns a complete binding or throws,
 * so no caller ever receives a partly filled instance.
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

public final class CardElectionProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCandidates;

  @NonNull
  public final TextView tvEstimated;

  @NonNull
  public final TextView tvTitle;

  private CardElectionProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCandidates, @NonNull TextView tvEstimated,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvCandidates = rvCandidates;
    this.tvEstimated = tvEstimated;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardElectionProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardElectionProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params, and attaching is always false
    // here. When attaching is requested, the addView call below does it. attachToParent true with
    // a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.card_election_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardElectionProgressBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing ID is reported.
    int id;
    // Each break skips the return and goes to the error path, with id still holding the lookup
    // that failed. For example, if tvEstimated and tvTitle are both absent, only tvEstimated is
    // named in the message.
    missingId: {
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new CardElectionProgressBinding((ConstraintLayout) rootView, rvCandidates,
          tvEstimated, tvTitle);
    }
    // Turns the numeric ID into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
