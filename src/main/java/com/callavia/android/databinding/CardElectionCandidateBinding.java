/*
 * Gives typed access to the card_election_candidate layout: a ConstraintLayout root holding a
 * CircleImageView from the hdodenhof library and three text views. inflate builds the tree and
 * passes its root to bind. bind resolves the four children by ID in a fixed order and throws a
 * NullPointerException naming the first one missing, so a returned binding never has an unset
 * field.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class CardElectionCandidateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivPhoto;

  @NonNull
  public final TextView tvIncumbent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvViewProfile;

  private CardElectionCandidateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivPhoto, @NonNull TextView tvIncumbent, @NonNull TextView tvName,
      @NonNull TextView tvViewProfile) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.tvIncumbent = tvIncumbent;
    this.tvName = tvName;
    this.tvViewProfile = tvViewProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardElectionCandidateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardElectionCandidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; attachment is a separate
    // addView call, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.card_election_candidate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardElectionCandidateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so when a lookup returns null and breaks out, id still
    // names that view. If ivPhoto is found but tvIncumbent is not, the message names tvIncumbent.
    missingId: {
      id = R.id.ivPhoto;
      // The photo view is typed as CircleImageView. A view with this ID of any other class fails
      // with a ClassCastException at this assignment, not with the missing-ID exception.
      CircleImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.tvIncumbent;
      TextView tvIncumbent = ViewBindings.findChildViewById(rootView, id);
      if (tvIncumbent == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvViewProfile;
      TextView tvViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvViewProfile == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. It runs only after all four lookups
      // succeed.
      return new CardElectionCandidateBinding((ConstraintLayout) rootView, ivPhoto, tvIncumbent,
          tvName, tvViewProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
