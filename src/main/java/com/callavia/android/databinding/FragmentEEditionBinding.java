/*
 * Binds the e-edition layout. Either inflate overload builds the tree and hands it to bind, which
 * casts the root into clMain and then finds two RecyclerViews and a SwipeRefreshLayout by id. The
 * result keeps one reference per view, and any missing id stops binding with an exception that
 * names it.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class FragmentEEditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final RecyclerView rvEditions;

  @NonNull
  public final RecyclerView rvPublications;

  @NonNull
  public final SwipeRefreshLayout swRefresh;

  private FragmentEEditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull RecyclerView rvEditions,
      @NonNull RecyclerView rvPublications, @NonNull SwipeRefreshLayout swRefresh) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.rvEditions = rvEditions;
    this.rvPublications = rvPublications;
    this.swRefresh = swRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEEditionBinding inflate(@NonNull LayoutInflater inflater) {
    // This form is for callers without a container: the root is inflated standalone and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEEditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind receives the layout root itself. Attachment, when asked
    // for, is a separate addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_e_edition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEEditionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // clMain and rootView are one object, so getRoot and clMain return the same layout.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.rvEditions;
      RecyclerView rvEditions = ViewBindings.findChildViewById(rootView, id);
      if (rvEditions == null) {
        break missingId;
      }

      id = R.id.rvPublications;
      RecyclerView rvPublications = ViewBindings.findChildViewById(rootView, id);
      if (rvPublications == null) {
        break missingId;
      }

      id = R.id.swRefresh;
      // The order of lookups decides which id is reported. If both rvPublications and swRefresh
      // are absent, only rvPublications is named.
      SwipeRefreshLayout swRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swRefresh == null) {
        break missingId;
      }

      return new FragmentEEditionBinding((ConstraintLayout) rootView, clMain, rvEditions,
          rvPublications, swRefresh);
    }
    // id is set on every path into this point, because the block is left only by break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
