/*
 * Ties the fragment_article_history layout to a RecyclerView, two TextView fields and clMain,
 * which is the root itself. inflate builds the tree and passes its root to bind; bind takes clMain
 * from the root by cast and looks up the other three by id, throwing on the first one missing.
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

public final class FragmentArticleHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so getRoot() and clMain return the same view.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvEmptyList;

  private FragmentArticleHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull RecyclerView rvHistory, @NonNull TextView tvClear,
      @NonNull TextView tvEmptyList) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.rvHistory = rvHistory;
    this.tvClear = tvClear;
    this.tvEmptyList = tvEmptyList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent, if given, only supplies layout params, and addView below
    // needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_article_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Taken by cast instead of a lookup, since it is the root itself; this cast runs first, so a
      // root that is not a ConstraintLayout throws ClassCastException before any child is checked.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tvClear;
      TextView tvClear = ViewBindings.findChildViewById(rootView, id);
      if (tvClear == null) {
        break missingId;
      }

      id = R.id.tvEmptyList;
      TextView tvEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyList == null) {
        break missingId;
      }

      return new FragmentArticleHistoryBinding((ConstraintLayout) rootView, clMain, rvHistory,
          tvClear, tvEmptyList);
    }
    // id is only assigned for the three looked-up views, so the message names rvHistory, tvClear
    // or tvEmptyList, never clMain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
