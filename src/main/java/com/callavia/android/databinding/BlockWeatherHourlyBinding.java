/*
 * Gives typed access to the views of the block_weather_hourly layout, so callers never look
 * children up themselves. Both inflate methods build the view tree and pass its root to bind. bind
 * looks up 29 children by ID beneath that root in a fixed order, then hands them and the root to
 * the private constructor. If any lookup returns null, bind stops there and throws a
 * NullPointerException naming that ID, so a binding object exists only when every field is filled.
 * The root must be a ConstraintLayout.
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
 * Every view field is final and set once in the private constructor, so a binding stays tied to
 * the one view tree it was built from; binding a different tree means calling bind or inflate
 * again.
 */
public final class BlockWeatherHourlyBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same object that was passed to bind, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clExpand;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivLocation;

  /**
   * Only the reference is held; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvWeatherHours;

  @NonNull
  public final TextView tvConditions;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateLabel;

  @NonNull
  public final TextView tvDegrees;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvFeelsLike;

  @NonNull
  public final TextView tvFeelsLikeDegrees;

  @NonNull
  public final TextView tvHighLowTemp;

  @NonNull
  public final TextView tvHumidity;

  @NonNull
  public final TextView tvLabelFeelsLike;

  @NonNull
  public final TextView tvLabelHumidity;

  @NonNull
  public final TextView tvLabelUvIndex;

  @NonNull
  public final TextView tvLabelWindGust;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvReadMore;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvTomorrow;

  @NonNull
  public final TextView tvUvIndex;

  @NonNull
  public final TextView tvWindGust;

  @NonNull
  public final View vAccent;

  @NonNull
  public final View vCenter;

  /**
   * Private, so instances come only from bind, directly or through inflate, which has already
   * checked that every argument is non-null.
   */
  private BlockWeatherHourlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clExpand, @NonNull ConstraintLayout clMain,
      @NonNull View divider, @NonNull ImageView ivArrow, @NonNull ImageView ivLocation,
      @NonNull RecyclerView rvWeatherHours, @NonNull TextView tvConditions,
      @NonNull TextView tvDate, @NonNull TextView tvDateLabel, @NonNull TextView tvDegrees,
      @NonNull TextView tvDescription, @NonNull TextView tvFeelsLike,
      @NonNull TextView tvFeelsLikeDegrees, @NonNull TextView tvHighLowTemp,
      @NonNull TextView tvHumidity, @NonNull TextView tvLabelFeelsLike,
      @NonNull TextView tvLabelHumidity, @NonNull TextView tvLabelUvIndex,
      @NonNull TextView tvLabelWindGust, @NonNull TextView tvLocation,
      @NonNull TextView tvReadMore, @NonNull TextView tvTemperature, @NonNull TextView tvTitle,
      @NonNull TextView tvToday, @NonNull TextView tvTomorrow, @NonNull TextView tvUvIndex,
      @NonNull TextView tvWindGust, @NonNull View vAccent, @NonNull View vCenter) {
    this.rootView = rootView;
    this.clExpand = clExpand;
    this.clMain = clMain;
    this.divider = divider;
    this.ivArrow = ivArrow;
    this.ivLocation = ivLocation;
    this.rvWeatherHours = rvWeatherHours;
    this.tvConditions = tvConditions;
    this.tvDate = tvDate;
    this.tvDateLabel = tvDateLabel;
    this.tvDegrees = tvDegrees;
    this.tvDescription = tvDescription;
    this.tvFeelsLike = tvFeelsLike;
    this.tvFeelsLikeDegrees = tvFeelsLikeDegrees;
    this.tvHighLowTemp = tvHighLowTemp;
    this.tvHumidity = tvHumidity;
    this.tvLabelFeelsLike = tvLabelFeelsLike;
    this.tvLabelHumidity = tvLabelHumidity;
    this.tvLabelUvIndex = tvLabelUvIndex;
    this.tvLabelWindGust = tvLabelWindGust;
    this.tvLocation = tvLocation;
    this.tvReadMore = tvReadMore;
    this.tvTemperature = tvTemperature;
    this.tvTitle = tvTitle;
    this.tvToday = tvToday;
    this.tvTomorrow = tvTomorrow;
    this.tvUvIndex = tvUvIndex;
    this.tvWindGust = tvWindGust;
    this.vAccent = vAccent;
    this.vCenter = vCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockWeatherHourlyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout_ attributes have no container to be resolved against
    // and nothing is attached, so the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockWeatherHourlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout parameters generated from it. The inflater is
    // told not to attach, so it returns the layout's own root rather than the parent, and
    // attachment, if asked for, happens below.
    View root = inflater.inflate(R.layout.block_weather_hourly, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been added, so if a required child is missing the exception is
    // thrown with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static BlockWeatherHourlyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw after it. id is
    // reassigned before every lookup, so at the break it holds the ID that failed. For example, if
    // cl_expand and cl_main are found but divider is not, id equals R.id.divider and the message
    // names that ID.
    missingId: {
      id = R.id.cl_expand;
      // findChildViewById searches the children of rootView, not rootView itself, so none of these
      // IDs can match the root. If rootView is not a ViewGroup every lookup returns null, and this
      // first one fails.
      ConstraintLayout clExpand = ViewBindings.findChildViewById(rootView, id);
      if (clExpand == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      // Only null is checked here. The type comes from the assignment, so a view that has this ID
      // but a different class fails with a ClassCastException instead of the missing-ID message.
      id = R.id.rv_weather_hours;
      RecyclerView rvWeatherHours = ViewBindings.findChildViewById(rootView, id);
      if (rvWeatherHours == null) {
        break missingId;
      }

      id = R.id.tv_conditions;
      TextView tvConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvConditions == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_date_label;
      TextView tvDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_degrees;
      TextView tvDegrees = ViewBindings.findChildViewById(rootView, id);
      if (tvDegrees == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_feels_like;
      TextView tvFeelsLike = ViewBindings.findChildViewById(rootView, id);
      if (tvFeelsLike == null) {
        break missingId;
      }

      id = R.id.tv_feels_like_degrees;
      TextView tvFeelsLikeDegrees = ViewBindings.findChildViewById(rootView, id);
      if (tvFeelsLikeDegrees == null) {
        break missingId;
      }

      id = R.id.tv_high_low_temp;
      TextView tvHighLowTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvHighLowTemp == null) {
        break missingId;
      }

      id = R.id.tv_humidity;
      TextView tvHumidity = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidity == null) {
        break missingId;
      }

      id = R.id.tv_label_feels_like;
      TextView tvLabelFeelsLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelFeelsLike == null) {
        break missingId;
      }

      id = R.id.tv_label_humidity;
      TextView tvLabelHumidity = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelHumidity == null) {
        break missingId;
      }

      id = R.id.tv_label_uv_index;
      TextView tvLabelUvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelUvIndex == null) {
        break missingId;
      }

      id = R.id.tv_label_wind_gust;
      TextView tvLabelWindGust = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelWindGust == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_read_more;
      TextView tvReadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvReadMore == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_tomorrow;
      TextView tvTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (tvTomorrow == null) {
        break missingId;
      }

      id = R.id.tv_uv_index;
      TextView tvUvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvUvIndex == null) {
        break missingId;
      }

      id = R.id.tv_wind_gust;
      TextView tvWindGust = ViewBindings.findChildViewById(rootView, id);
      if (tvWindGust == null) {
        break missingId;
      }

      id = R.id.vAccent;
      View vAccent = ViewBindings.findChildViewById(rootView, id);
      if (vAccent == null) {
        break missingId;
      }

      id = R.id.v_center;
      View vCenter = ViewBindings.findChildViewById(rootView, id);
      if (vCenter == null) {
        break missingId;
      }

      // Reached only after all 29 lookups succeed. The cast assumes the root is a
      // ConstraintLayout; any other root throws ClassCastException here, after the lookups have
      // already passed.
      return new BlockWeatherHourlyBinding((ConstraintLayout) rootView, clExpand, clMain, divider,
          ivArrow, ivLocation, rvWeatherHours, tvConditions, tvDate, tvDateLabel, tvDegrees,
          tvDescription, tvFeelsLike, tvFeelsLikeDegrees, tvHighLowTemp, tvHumidity,
          tvLabelFeelsLike, tvLabelHumidity, tvLabelUvIndex, tvLabelWindGust, tvLocation,
          tvReadMore, tvTemperature, tvTitle, tvToday, tvTomorrow, tvUvIndex, tvWindGust, vAccent,
          vCenter);
    }
    // Turns the failing numeric ID back into its resource name, in the package:type/entry form, so
    // the error message shows which view is absent instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
