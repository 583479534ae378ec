/*
 * Binds the fragment_weather layout. inflate builds the view tree, and bind finds its eight child
 * views by ID and returns an object whose public final fields point at them. The ConstraintLayout
 * root is held privately and returned by getRoot; none of the eight fields is the root itself. The
 * private constructor runs only inside bind, after every lookup has returned non-null. A layout
 * missing any of these IDs therefore fails at bind time with a NullPointerException that names the
 * first missing one, checked in order from bSign to tvTapAllow.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

/**
 * All eight public views are found below the root; none of them aliases it.
 */
public final class FragmentWeatherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bSign;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCtrSubTitle;

  @NonNull
  public final TextView tvCtrTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvTapAllow;

  /**
   * Called only from bind, after every argument has been checked for null.
   */
  private FragmentWeatherBinding(@NonNull ConstraintLayout rootView, @NonNull Button bSign,
      @NonNull ImageView ivCover, @NonNull ImageView ivIcon, @NonNull TextView tvCtrSubTitle,
      @NonNull TextView tvCtrTitle, @NonNull TextView tvDescription, @NonNull TextView tvHeader,
      @NonNull TextView tvTapAllow) {
    this.rootView = rootView;
    this.bSign = bSign;
    this.ivCover = ivCover;
    this.ivIcon = ivIcon;
    this.tvCtrSubTitle = tvCtrSubTitle;
    this.tvCtrTitle = tvCtrTitle;
    this.tvDescription = tvDescription;
    this.tvHeader = tvHeader;
    this.tvTapAllow = tvTapAllow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the value returned is the layout root and not parent.
    View root = inflater.inflate(R.layout.fragment_weather, parent, false);
    // Attaching after inflation keeps root pointing at the inflated layout, which bind needs;
    // parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already inflated fragment_weather root; it must be a ConstraintLayout, and each ID
   * must resolve to a view of the declared type.
   */
  @NonNull
  public static FragmentWeatherBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks out here with id left at the failing ID, and the lookups after it
    // are skipped.
    missingId: {
      id = R.id.bSign;
      Button bSign = ViewBindings.findChildViewById(rootView, id);
      if (bSign == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvCtrSubTitle;
      TextView tvCtrSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCtrSubTitle == null) {
        break missingId;
      }

      id = R.id.tvCtrTitle;
      TextView tvCtrTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCtrTitle == null) {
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

      id = R.id.tvTapAllow;
      TextView tvTapAllow = ViewBindings.findChildViewById(rootView, id);
      if (tvTapAllow == null) {
        break missingId;
      }

      // Reached only when all eight views were found.
      return new FragmentWeatherBinding((ConstraintLayout) rootView, bSign, ivCover, ivIcon,
          tvCtrSubTitle, tvCtrTitle, tvDescription, tvHeader, tvTapAllow);
    }
    // Example: if tvHeader is missing, the five lookups before it succeed, the break leaves id at
    // R.id.tvHeader, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
