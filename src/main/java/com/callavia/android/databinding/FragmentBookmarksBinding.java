/*
 * Wraps the bookmarks layout in an object that holds its root plus five views found beneath it, so
 * callers reach them without repeated id searches. Callers enter through either inflate overload,
 * which builds the view tree and passes it to bind. bind resolves each child by id in a fixed
 * order. It either returns the finished binding or throws, naming the first id it could not find.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class FragmentBookmarksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. bind casts the root into this field instead of searching
   * for it, so changes made through clMain act on the view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvAssetTypes;

  @NonNull
  public final RecyclerView rvBookmarks;

  @NonNull
  public final TextView tvEmptyList;

  private FragmentBookmarksBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull View divider, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvAssetTypes, @NonNull RecyclerView rvBookmarks,
      @NonNull TextView tvEmptyList) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.divider = divider;
    this.progressBar = progressBar;
    this.rvAssetTypes = rvAssetTypes;
    this.rvBookmarks = rvBookmarks;
    this.tvEmptyList = tvEmptyList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookmarksBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back unattached and its XML layout params
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookmarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false, so inflation never attaches here; the parent only supplies
    // layout params. Attaching is done separately by addView, so a true attachToParent with a null
    // parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_bookmarks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookmarksBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The root itself is cast, not looked up. If the layout root is not a ConstraintLayout, this
      // throws ClassCastException before any lookup runs.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvAssetTypes;
      RecyclerView rvAssetTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvAssetTypes == null) {
        break missingId;
      }

      id = R.id.rvBookmarks;
      RecyclerView rvBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (rvBookmarks == null) {
        break missingId;
      }

      id = R.id.tvEmptyList;
      TextView tvEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyList == null) {
        break missingId;
      }

      return new FragmentBookmarksBinding((ConstraintLayout) rootView, clMain, divider, progressBar,
          rvAssetTypes, rvBookmarks, tvEmptyList);
    }
    // This line is reached only through a break, so id holds the first failed lookup. For example,
    // if divider is found but progressBar is not, the message ends with progressBar's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
