/*
 * Binds the holder_for_you_authors layout and exposes a RecyclerView and a TextView found under a
 * ConstraintLayout root. A third field, clForYouAuthors, is the root itself. bind fills all three
 * fields and builds the object only after both lookups succeed. If either ID is absent, bind
 * throws a NullPointerException carrying the first missing ID's resource name.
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

public final class HolderForYouAuthorsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Aliases the root; bind assigns it by cast, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout clForYouAuthors;

  @NonNull
  public final RecyclerView rvFollowedAuthors;

  @NonNull
  public final TextView tvFollowedAuthors;

  private HolderForYouAuthorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clForYouAuthors, @NonNull RecyclerView rvFollowedAuthors,
      @NonNull TextView tvFollowedAuthors) {
    this.rootView = rootView;
    this.clForYouAuthors = clForYouAuthors;
    this.rvFollowedAuthors = rvFollowedAuthors;
    this.tvFollowedAuthors = tvFollowedAuthors;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderForYouAuthorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderForYouAuthorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No attach during inflation, so root is the inflated layout; parent, if given, only shapes
    // its layout parameters.
    View root = inflater.inflate(R.layout.holder_for_you_authors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderForYouAuthorsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast rather than looked up, because child lookups never match the root's own
      // ID; this cast also enforces a ConstraintLayout root.
      ConstraintLayout clForYouAuthors = (ConstraintLayout) rootView;

      // Lookups run in a fixed order: rvFollowedAuthors first, then tvFollowedAuthors. A missing
      // first view is reported even if the second is missing too.
      id = R.id.rvFollowedAuthors;
      RecyclerView rvFollowedAuthors = ViewBindings.findChildViewById(rootView, id);
      if (rvFollowedAuthors == null) {
        break missingId;
      }

      id = R.id.tvFollowedAuthors;
      TextView tvFollowedAuthors = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowedAuthors == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null.
      return new HolderForYouAuthorsBinding((ConstraintLayout) rootView, clForYouAuthors,
          rvFollowedAuthors, tvFollowedAuthors);
    }
    // id holds the ID of the lookup that broke out of the block, so the message always names the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
