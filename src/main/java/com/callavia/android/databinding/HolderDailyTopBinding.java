/*
 * Binds the holder_daily_top layout, a ConstraintLayout root containing a heart image, a
 * RecyclerView and three text views. Four of these are found by ID under the root, while
 * clDailyTop is the root itself, assigned by a cast. The inflate overloads and bind lead to one
 * object whose fields are all non-null. Any absent ID ends bind with a NullPointerException that
 * names the first missing view.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class HolderDailyTopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same instance as rootView and getRoot(); bind casts the root into it instead of searching by
   * ID.
   */
  @NonNull
  public final ConstraintLayout clDailyTop;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final RecyclerView rvTopStories;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvSun;

  private HolderDailyTopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDailyTop, @NonNull ImageView ivHeart,
      @NonNull RecyclerView rvTopStories, @NonNull TextView tvDescription,
      @NonNull TextView tvHeader, @NonNull TextView tvSun) {
    this.rootView = rootView;
    this.clDailyTop = clDailyTop;
    this.ivHeart = ivHeart;
    this.rvTopStories = rvTopStories;
    this.tvDescription = tvDescription;
    this.tvHeader = tvHeader;
    this.tvSun = tvSun;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderDailyTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderDailyTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so root is the layout's top view even when a parent is given for
    // layout parameters.
    View root = inflater.inflate(R.layout.holder_daily_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderDailyTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root, because findChildViewById only searches children and would never
      // match the root's own ID; a non-ConstraintLayout root fails here with ClassCastException.
      ConstraintLayout clDailyTop = (ConstraintLayout) rootView;

      // id is updated before each lookup so the throw below can report whichever ID broke out of
      // the block.
      id = R.id.ivHeart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.rvTopStories;
      // Must resolve to a RecyclerView; a view of another type under this ID causes a
      // ClassCastException rather than the missing-view error.
      RecyclerView rvTopStories = ViewBindings.findChildViewById(rootView, id);
      if (rvTopStories == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvSun;
      TextView tvSun = ViewBindings.findChildViewById(rootView, id);
      if (tvSun == null) {
        break missingId;
      }

      // Passes the root twice: once as the private root and once as clDailyTop.
      return new HolderDailyTopBinding((ConstraintLayout) rootView, clDailyTop, ivHeart,
          rvTopStories, tvDescription, tvHeader, tvSun);
    }
    // Example: if tvSun is missing, the four lookups before it succeed, id stays at R.id.tvSun,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
