/*
 * Gives typed access to the views of the block_weather_week layout. The inflate methods build the
 * tree and pass its root to bind. bind looks up seven children by ID in a fixed order and builds
 * the binding only if all are found; otherwise it throws a NullPointerException naming the first
 * missing ID.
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

/**
 * All fields are final and set once by the private constructor, so an instance always refers to
 * one fully resolved view tree.
 */
public final class BlockWeatherWeekBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final RecyclerView rvWeatherDays;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vAccent;

  private BlockWeatherWeekBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivLocation,
      @NonNull RecyclerView rvWeatherDays, @NonNull TextView tvDays, @NonNull TextView tvLocation,
      @NonNull TextView tvTitle, @NonNull View vAccent) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivLocation = ivLocation;
    this.rvWeatherDays = rvWeatherDays;
    this.tvDays = tvDays;
    this.tvLocation = tvLocation;
    this.tvTitle = tvTitle;
    this.vAccent = vAccent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockWeatherWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockWeatherWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters, but the inflater does not attach, so the layout's own
    // root is returned; parent must be non-null when attachToParent is true, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.block_weather_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockWeatherWeekBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so any break leaves it holding the failing ID. For
    // example, if cl_main, iv_location and rv_weather_days are found but tv_days is not, the
    // message names tv_days.
    missingId: {
      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.rv_weather_days;
      RecyclerView rvWeatherDays = ViewBindings.findChildViewById(rootView, id);
      if (rvWeatherDays == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The lookups search below the root only. A view whose ID matches but whose class differs
      // throws ClassCastException at the assignment rather than reaching the null check.
      id = R.id.vAccent;
      View vAccent = ViewBindings.findChildViewById(rootView, id);
      if (vAccent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all seven lookups have
      // succeeded.
      return new BlockWeatherWeekBinding((ConstraintLayout) rootView, clMain, ivLocation,
          rvWeatherDays, tvDays, tvLocation, tvTitle, vAccent);
    }
    // Converts the numeric ID to its resource name so the exception text identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
