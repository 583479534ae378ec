/*
 * Binds the current-weather block layout, exposing its inner ConstraintLayout, seven TextViews and
 * an accent view as final fields. Callers either use one of the two inflate overloads or pass an
 * already inflated root to bind. Either way, bind resolves all nine children by ID in a fixed
 * order and builds the object only when every lookup succeeds. The root itself is kept private and
 * returned by getRoot.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class BlockWeatherCurrentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under the resource ID cl_main, not clMain, so that name is what a missing-view error
   * shows.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHiLo;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvShortDescription;

  @NonNull
  public final TextView tvTemperature;

  /**
   * Resolved from R.id.tv_title, which is spelled differently from this field's name.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWeatherIcon;

  @NonNull
  public final View vAccent;

  /**
   * Private: bind is the only caller, and it passes only views it has already checked for null.
   */
  private BlockWeatherCurrentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull TextView tvDescription, @NonNull TextView tvHiLo,
      @NonNull TextView tvLocation, @NonNull TextView tvShortDescription,
      @NonNull TextView tvTemperature, @NonNull TextView tvTitle, @NonNull TextView tvWeatherIcon,
      @NonNull View vAccent) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.tvDescription = tvDescription;
    this.tvHiLo = tvHiLo;
    this.tvLocation = tvLocation;
    this.tvShortDescription = tvShortDescription;
    this.tvTemperature = tvTemperature;
    this.tvTitle = tvTitle;
    this.tvWeatherIcon = tvWeatherIcon;
    this.vAccent = vAccent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockWeatherCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockWeatherCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; addView below attaches separately,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.block_weather_current, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockWeatherCurrentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Lookup order decides the report: if both tvHiLo and vAccent are absent, id stops at tvHiLo
    // and the error names it.
    missingId: {
      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvHiLo;
      TextView tvHiLo = ViewBindings.findChildViewById(rootView, id);
      if (tvHiLo == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvShortDescription;
      TextView tvShortDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvShortDescription == null) {
        break missingId;
      }

      id = R.id.tvTemperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWeatherIcon;
      TextView tvWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherIcon == null) {
        break missingId;
      }

      id = R.id.vAccent;
      View vAccent = ViewBindings.findChildViewById(rootView, id);
      if (vAccent == null) {
        break missingId;
      }

      // The cast assumes the root passed to bind is a ConstraintLayout; any other view type throws
      // ClassCastException here even when all children were found.
      return new BlockWeatherCurrentBinding((ConstraintLayout) rootView, clMain, tvDescription,
          tvHiLo, tvLocation, tvShortDescription, tvTemperature, tvTitle, tvWeatherIcon, vAccent);
    }
    // Reached only by a break, with id holding the first resource ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
