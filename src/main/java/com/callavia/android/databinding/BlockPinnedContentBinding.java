/*
 * Binds the pinned content block: an ad container, a list of pinned items and a title, with the
 * root also exposed as clMain. bind looks up the three children in order and throws with the
 * resource name of the first one that is absent. The ids used here are written with underscores
 * and differ from the camel-case field names, so a search for a field's id must use forms such as
 * ad_view.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class BlockPinnedContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final RecyclerView rvPinned;

  @NonNull
  public final TextView tvTitle;

  private BlockPinnedContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adView, @NonNull ConstraintLayout clMain,
      @NonNull RecyclerView rvPinned, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adView = adView;
    this.clMain = clMain;
    this.rvPinned = rvPinned;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockPinnedContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockPinnedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; addView below does that and needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.block_pinned_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockPinnedContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.ad_view;
      RelativeLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // clMain is the root cast to ConstraintLayout rather than a searched child, so this step
      // never breaks out, and id keeps R.id.ad_view until the next lookup.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.rv_pinned;
      RecyclerView rvPinned = ViewBindings.findChildViewById(rootView, id);
      if (rvPinned == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The rootView and clMain passed here are the same instance.
      return new BlockPinnedContentBinding((ConstraintLayout) rootView, adView, clMain, rvPinned,
          tvTitle);
    }
    // Example: with ad_view found and rv_pinned absent, id is R.id.rv_pinned, and that name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
