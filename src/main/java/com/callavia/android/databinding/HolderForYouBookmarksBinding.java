/*
 * Binds the holder_for_you_bookmarks layout, whose ConstraintLayout root is also exposed as
 * clBookmarks. A RecyclerView, a TextView and a plain View are found by ID beneath it, in that
 * order. Any missing ID stops bind at that point and throws a NullPointerException with the ID's
 * resource name. Otherwise the private constructor receives all views and getRoot returns the
 * root.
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

public final class HolderForYouBookmarksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBookmarks;

  @NonNull
  public final RecyclerView rvBookmarks;

  @NonNull
  public final TextView tvBookmarks;

  /**
   * Declared as a plain View, so any view type under this ID is accepted without a cast failure.
   */
  @NonNull
  public final View vAccentBookmarks;

  private HolderForYouBookmarksBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBookmarks, @NonNull RecyclerView rvBookmarks,
      @NonNull TextView tvBookmarks, @NonNull View vAccentBookmarks) {
    this.rootView = rootView;
    this.clBookmarks = clBookmarks;
    this.rvBookmarks = rvBookmarks;
    this.tvBookmarks = tvBookmarks;
    this.vAccentBookmarks = vAccentBookmarks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderForYouBookmarksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderForYouBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout itself; attaching, if requested, is
    // done separately below.
    View root = inflater.inflate(R.layout.holder_for_you_bookmarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderForYouBookmarksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Root alias assigned by cast: findChildViewById looks only at children, and a root that is
      // not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout clBookmarks = (ConstraintLayout) rootView;

      // id is set before each search so that, after a break, the throw can name the failing ID.
      id = R.id.rvBookmarks;
      RecyclerView rvBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (rvBookmarks == null) {
        break missingId;
      }

      id = R.id.tvBookmarks;
      TextView tvBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (tvBookmarks == null) {
        break missingId;
      }

      // The last lookup; since its type is View, it can only fail by being absent, not by having
      // the wrong type.
      id = R.id.vAccentBookmarks;
      View vAccentBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (vAccentBookmarks == null) {
        break missingId;
      }

      // Passes the root both as the private root and as clBookmarks, after all three lookups
      // succeeded.
      return new HolderForYouBookmarksBinding((ConstraintLayout) rootView, clBookmarks,
          rvBookmarks, tvBookmarks, vAccentBookmarks);
    }
    // Example: if only vAccentBookmarks is absent, the first two lookups pass and the message
    // names vAccentBookmarks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
