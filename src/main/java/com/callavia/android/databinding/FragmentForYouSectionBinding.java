/*
 * Binds one for-you section layout: the ConstraintLayout root, which is also used as clMain, plus
 * a ProgressBar, a RecyclerView and a title TextView found by id. Either inflate overload builds
 * the tree and delegates to bind, which returns the binding or throws, naming the first missing
 * id.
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

public final class FragmentForYouSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares its object with rootView, because bind casts the root into this field rather than
   * looking it up.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvSection;

  @NonNull
  public final TextView tvTitle;

  private FragmentForYouSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvSection, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.progressBar = progressBar;
    this.rvSection = rvSection;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForYouSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller receives an unattached root whose XML layout
    // params were not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForYouSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps inflation from attaching. When attachToParent is true, addView
    // attaches the root, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_for_you_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForYouSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any id is checked.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvSection;
      RecyclerView rvSection = ViewBindings.findChildViewById(rootView, id);
      if (rvSection == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentForYouSectionBinding((ConstraintLayout) rootView, clMain, progressBar,
          rvSection, tvTitle);
    }
    // For example, if progressBar and rvSection are found but tvTitle is not, id holds tvTitle's
    // id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
