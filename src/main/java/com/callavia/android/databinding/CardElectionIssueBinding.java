/*
 * Gives typed access to the card_election_issue layout, whose root is a MaterialCardView holding
 * three text views. inflate builds the tree and passes its root to bind. bind resolves the text
 * views by ID in order, throwing a NullPointerException naming the first one that is missing.
 * Unlike the other children, mcvMain is not looked up: it is the root view itself.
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

public final class CardElectionIssueBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Refers to the same object as rootView, because bind takes it from the root cast rather than
   * from an ID lookup.
   */
  @NonNull
  public final MaterialCardView mcvMain;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewMore;

  private CardElectionIssueBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView mcvMain, @NonNull TextView tvSummary, @NonNull TextView tvTitle,
      @NonNull TextView tvViewMore) {
    this.rootView = rootView;
    this.mcvMain = mcvMain;
    this.tvSummary = tvSummary;
    this.tvTitle = tvTitle;
    this.tvViewMore = tvViewMore;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardElectionIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardElectionIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, and attachment happens separately, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.card_election_issue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardElectionIssueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast directly instead of being searched for, since findChildViewById looks
      // only below the root. A root that is not a MaterialCardView throws ClassCastException here,
      // before any ID lookup.
      MaterialCardView mcvMain = (MaterialCardView) rootView;

      // id is first set here, so a missing tvSummary makes the message name tvSummary. Likewise, a
      // missing tvTitle leaves id equal to R.id.tvTitle.
      id = R.id.tvSummary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvViewMore;
      TextView tvViewMore = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMore == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as mcvMain, so getRoot and mcvMain
      // return the same card.
      return new CardElectionIssueBinding((MaterialCardView) rootView, mcvMain, tvSummary, tvTitle,
          tvViewMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
