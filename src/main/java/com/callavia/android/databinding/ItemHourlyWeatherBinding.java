/*
 * Gives typed access to the views of the item_hourly_weather layout: the LinearLayout llMain and
 * four text views under a ConstraintLayout root. Unlike the field names, the layout IDs use
 * underscores (ll_main, tv_hour and so on), and bind maps each snake_case ID to its camelCase
 * field. inflate inflates the layout, optionally attaches it, and hands the root to bind. bind
 * checks all five children before constructing the binding.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class ItemHourlyWeatherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvPrecipChance;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvWeatherIcon;

  private ItemHourlyWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llMain, @NonNull TextView tvHour, @NonNull TextView tvPrecipChance,
      @NonNull TextView tvTemperature, @NonNull TextView tvWeatherIcon) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.tvHour = tvHour;
    this.tvPrecipChance = tvPrecipChance;
    this.tvTemperature = tvTemperature;
    this.tvWeatherIcon = tvWeatherIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHourlyWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHourlyWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching. When attachToParent is true, parent must be
    // non-null, since addView below is called on it.
    View root = inflater.inflate(R.layout.item_hourly_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHourlyWeatherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order ll_main, tv_hour, tv_precip_chance, tv_temperature,
      // tv_weather_icon. The first one that returns null ends the block with id left at that ID.
      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_precip_chance;
      TextView tvPrecipChance = ViewBindings.findChildViewById(rootView, id);
      if (tvPrecipChance == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_weather_icon;
      TextView tvWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherIcon == null) {
        break missingId;
      }

      return new ItemHourlyWeatherBinding((ConstraintLayout) rootView, llMain, tvHour,
          tvPrecipChance, tvTemperature, tvWeatherIcon);
    }
    // For a missing tv_precip_chance, this yields com.callavia.android:id/tv_precip_chance, so the
    // exception names the XML ID rather than the field tvPrecipChance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
