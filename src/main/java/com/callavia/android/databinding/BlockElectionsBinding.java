/*
 * Binds the elections block, which has a title, subtitle and accent view, a card list, and a
 * related-content section with its own label, list and container. inflate builds the tree and
 * forwards the root to bind. bind resolves the seven children one by one in the order shown and
 * builds the binding only if none is absent. An absent child ends the search at once, and its
 * resource name goes into the thrown exception.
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

public final class BlockElectionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found by the child search in bind, distinct from rootView.
   */
  @NonNull
  public final ConstraintLayout clRelatedContent;

  @NonNull
  public final RecyclerView rvCards;

  @NonNull
  public final RecyclerView rvRelatedContent;

  @NonNull
  public final TextView tvRelatedContent;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vAccent;

  private BlockElectionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRelatedContent, @NonNull RecyclerView rvCards,
      @NonNull RecyclerView rvRelatedContent, @NonNull TextView tvRelatedContent,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle, @NonNull View vAccent) {
    this.rootView = rootView;
    this.clRelatedContent = clRelatedContent;
    this.rvCards = rvCards;
    this.rvRelatedContent = rvRelatedContent;
    this.tvRelatedContent = tvRelatedContent;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vAccent = vAccent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockElectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the caller adds the returned root wherever it
    // belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockElectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent, when given, only supplies layout params,
    // and addView below requires it to be non-null.
    View root = inflater.inflate(R.layout.block_elections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockElectionsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // Lookups run in the declared order; the first null reached decides which id is reported,
      // even if later children are also missing.
      id = R.id.clRelatedContent;
      ConstraintLayout clRelatedContent = ViewBindings.findChildViewById(rootView, id);
      if (clRelatedContent == null) {
        break missingId;
      }

      id = R.id.rvCards;
      RecyclerView rvCards = ViewBindings.findChildViewById(rootView, id);
      if (rvCards == null) {
        break missingId;
      }

      id = R.id.rvRelatedContent;
      RecyclerView rvRelatedContent = ViewBindings.findChildViewById(rootView, id);
      if (rvRelatedContent == null) {
        break missingId;
      }

      id = R.id.tvRelatedContent;
      TextView tvRelatedContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedContent == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vAccent;
      View vAccent = ViewBindings.findChildViewById(rootView, id);
      if (vAccent == null) {
        break missingId;
      }

      // All seven references are non-null here; the root cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new BlockElectionsBinding((ConstraintLayout) rootView, clRelatedContent, rvCards,
          rvRelatedContent, tvRelatedContent, tvSubTitle, tvTitle, vAccent);
    }
    // Example: with the first five children found and tvTitle missing, id equals R.id.tvTitle when
    // the break lands here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
