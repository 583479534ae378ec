/*
 * Binds the views of the block_weather_glimpse layout to typed final fields, so callers can reach
 * each child without repeated lookups. Callers either inflate the layout through one of the two
 * inflate methods or hand an existing root to bind. Both inflate methods end in bind, which looks
 * up each expected child by its resource ID and passes them all to the private constructor. A
 * lookup that finds nothing aborts with a NullPointerException naming the missing ID, so a
 * returned binding holds a non-null reference in every field. The root must be a ConstraintLayout,
 * which getRoot exposes.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;
import com.callavia.android.mediaplayer.VideoPlayerView;

/**
 * Every field is final and set once in the constructor, and the class is final, so an instance
 * cannot change after bind returns it.
 */
public final class BlockWeatherGlimpseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final View divider;

  /**
   * horDivider1 through horDivider5 are five separate IDs, each looked up and checked on its own,
   * so removing any one of them from the layout makes bind fail on that ID.
   */
  @NonNull
  public final View horDivider1;

  @NonNull
  public final View horDivider2;

  @NonNull
  public final View horDivider3;

  @NonNull
  public final View horDivider4;

  @NonNull
  public final View horDivider5;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ImageView ivToday;

  @NonNull
  public final ImageView ivTomorrow;

  /**
   * Typed as HorizontalScrollView, so the view with ID scrollView must be that class or a
   * subclass, or the assignment from findChildViewById in bind fails with a ClassCastException at
   * run time.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final TextView tvConditions;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateLabel;

  @NonNull
  public final TextView tvDegrees;

  @NonNull
  public final TextView tvHighLowTemp;

  @NonNull
  public final TextView tvHumidity;

  @NonNull
  public final TextView tvHumidityLabel;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvRain;

  @NonNull
  public final TextView tvRainLabel;

  @NonNull
  public final TextView tvStoryHeader;

  @NonNull
  public final TextView tvStoryLabel;

  @NonNull
  public final TextView tvSunrise;

  @NonNull
  public final TextView tvSunriseLabel;

  @NonNull
  public final TextView tvSunset;

  @NonNull
  public final TextView tvSunsetLabel;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvTimeAgo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvTomorrow;

  @NonNull
  public final TextView tvUvIndex;

  @NonNull
  public final TextView tvUvIndexLabel;

  @NonNull
  public final TextView tvWind;

  @NonNull
  public final TextView tvWindLabel;

  @NonNull
  public final View vAccent;

  /**
   * Declared with the app's VideoPlayerView type; the same cast rule applies, so the layout must
   * use that class for the videoView ID.
   */
  @NonNull
  public final VideoPlayerView videoView;

  private BlockWeatherGlimpseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull View divider, @NonNull View horDivider1,
      @NonNull View horDivider2, @NonNull View horDivider3, @NonNull View horDivider4,
      @NonNull View horDivider5, @NonNull ImageView ivLocation, @NonNull ImageView ivThumbnail,
      @NonNull ImageView ivToday, @NonNull ImageView ivTomorrow,
      @NonNull HorizontalScrollView scrollView, @NonNull TextView tvConditions,
      @NonNull TextView tvDate, @NonNull TextView tvDateLabel, @NonNull TextView tvDegrees,
      @NonNull TextView tvHighLowTemp, @NonNull TextView tvHumidity,
      @NonNull TextView tvHumidityLabel, @NonNull TextView tvLocation, @NonNull TextView tvRain,
      @NonNull TextView tvRainLabel, @NonNull TextView tvStoryHeader,
      @NonNull TextView tvStoryLabel, @NonNull TextView tvSunrise, @NonNull TextView tvSunriseLabel,
      @NonNull TextView tvSunset, @NonNull TextView tvSunsetLabel,
      @NonNull TextView tvTemperature, @NonNull TextView tvTimeAgo, @NonNull TextView tvTitle,
      @NonNull TextView tvToday, @NonNull TextView tvTomorrow, @NonNull TextView tvUvIndex,
      @NonNull TextView tvUvIndexLabel, @NonNull TextView tvWind, @NonNull TextView tvWindLabel,
      @NonNull View vAccent, @NonNull VideoPlayerView videoView) {
    // Plain stores with no checks; the parameter order must match the argument order in bind
    // exactly, because many parameters share a type and a swap would compile but wire the wrong
    // view to a field.
    this.rootView = rootView;
    this.clMain = clMain;
    this.divider = divider;
    this.horDivider1 = horDivider1;
    this.horDivider2 = horDivider2;
    this.horDivider3 = horDivider3;
    this.horDivider4 = horDivider4;
    this.horDivider5 = horDivider5;
    this.ivLocation = ivLocation;
    this.ivThumbnail = ivThumbnail;
    this.ivToday = ivToday;
    this.ivTomorrow = ivTomorrow;
    this.scrollView = scrollView;
    this.tvConditions = tvConditions;
    this.tvDate = tvDate;
    this.tvDateLabel = tvDateLabel;
    this.tvDegrees = tvDegrees;
    this.tvHighLowTemp = tvHighLowTemp;
    this.tvHumidity = tvHumidity;
    this.tvHumidityLabel = tvHumidityLabel;
    this.tvLocation = tvLocation;
    this.tvRain = tvRain;
    this.tvRainLabel = tvRainLabel;
    this.tvStoryHeader = tvStoryHeader;
    this.tvStoryLabel = tvStoryLabel;
    this.tvSunrise = tvSunrise;
    this.tvSunriseLabel = tvSunriseLabel;
    this.tvSunset = tvSunset;
    this.tvSunsetLabel = tvSunsetLabel;
    this.tvTemperature = tvTemperature;
    this.tvTimeAgo = tvTimeAgo;
    this.tvTitle = tvTitle;
    this.tvToday = tvToday;
    this.tvTomorrow = tvTomorrow;
    this.tvUvIndex = tvUvIndex;
    this.tvUvIndexLabel = tvUvIndexLabel;
    this.tvWind = tvWind;
    this.tvWindLabel = tvWindLabel;
    this.vAccent = vAccent;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters declared on the layout's root element have no
   * parent to resolve against; use the three-argument form when the container is known.
   */
  @NonNull
  public static BlockWeatherGlimpseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with null and true, parent.addView
   * throws a NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static BlockWeatherGlimpseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout's own root; with
    // true, LayoutInflater would return parent instead and bind would then try to treat the
    // container as this layout's root.
    View root = inflater.inflate(R.layout.block_weather_glimpse, parent, false);
    // Attaching by hand afterwards keeps the layout parameters that inflate derived from parent
    // while still letting bind receive the real root.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths funnel into bind, so a layout lacking any expected ID fails here, after
    // inflation and, when attachToParent was true, after the view is already in parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout or an equivalent tree: its own type must be
   * ConstraintLayout, and each expected ID must exist beneath it with a compatible view class.
   */
  @NonNull
  public static BlockWeatherGlimpseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block runs the lookups in a fixed order, and each null result breaks out to the
    // throw after the block; reaching the return means every lookup succeeded. Only the first
    // missing ID is reported: if cl_main is present but divider is absent, id holds R.id.divider
    // when the break fires, and later IDs are never tried.
    missingId: {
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

      id = R.id.horDivider1;
      View horDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (horDivider1 == null) {
        break missingId;
      }

      id = R.id.horDivider2;
      View horDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (horDivider2 == null) {
        break missingId;
      }

      id = R.id.horDivider3;
      View horDivider3 = ViewBindings.findChildViewById(rootView, id);
      if (horDivider3 == null) {
        break missingId;
      }

      id = R.id.horDivider4;
      View horDivider4 = ViewBindings.findChildViewById(rootView, id);
      if (horDivider4 == null) {
        break missingId;
      }

      id = R.id.horDivider5;
      View horDivider5 = ViewBindings.findChildViewById(rootView, id);
      if (horDivider5 == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_today;
      ImageView ivToday = ViewBindings.findChildViewById(rootView, id);
      if (ivToday == null) {
        break missingId;
      }

      id = R.id.iv_tomorrow;
      ImageView ivTomorrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTomorrow == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.tv_humidity_label;
      TextView tvHumidityLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidityLabel == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_rain;
      TextView tvRain = ViewBindings.findChildViewById(rootView, id);
      if (tvRain == null) {
        break missingId;
      }

      id = R.id.tv_rain_label;
      TextView tvRainLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRainLabel == null) {
        break missingId;
      }

      id = R.id.tv_story_header;
      TextView tvStoryHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryHeader == null) {
        break missingId;
      }

      id = R.id.tv_story_label;
      TextView tvStoryLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryLabel == null) {
        break missingId;
      }

      id = R.id.tv_sunrise;
      TextView tvSunrise = ViewBindings.findChildViewById(rootView, id);
      if (tvSunrise == null) {
        break missingId;
      }

      id = R.id.tv_sunrise_label;
      TextView tvSunriseLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSunriseLabel == null) {
        break missingId;
      }

      id = R.id.tv_sunset;
      TextView tvSunset = ViewBindings.findChildViewById(rootView, id);
      if (tvSunset == null) {
        break missingId;
      }

      id = R.id.tv_sunset_label;
      TextView tvSunsetLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSunsetLabel == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_time_ago;
      TextView tvTimeAgo = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAgo == null) {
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

      id = R.id.tv_uv_index_label;
      TextView tvUvIndexLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUvIndexLabel == null) {
        break missingId;
      }

      id = R.id.tv_wind;
      TextView tvWind = ViewBindings.findChildViewById(rootView, id);
      if (tvWind == null) {
        break missingId;
      }

      id = R.id.tv_wind_label;
      TextView tvWindLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWindLabel == null) {
        break missingId;
      }

      id = R.id.vAccent;
      View vAccent = ViewBindings.findChildViewById(rootView, id);
      if (vAccent == null) {
        break missingId;
      }

      // A view of the wrong class raises a ClassCastException at its assignment instead of the
      // missing-ID error, because the null check only catches an ID that is not found at all.
      id = R.id.videoView;
      VideoPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException at this point even when every child was found.
      return new BlockWeatherGlimpseBinding((ConstraintLayout) rootView, clMain, divider,
          horDivider1, horDivider2, horDivider3, horDivider4, horDivider5, ivLocation, ivThumbnail,
          ivToday, ivTomorrow, scrollView, tvConditions, tvDate, tvDateLabel, tvDegrees,
          tvHighLowTemp, tvHumidity, tvHumidityLabel, tvLocation, tvRain, tvRainLabel,
          tvStoryHeader, tvStoryLabel, tvSunrise, tvSunriseLabel, tvSunset, tvSunsetLabel,
          tvTemperature, tvTimeAgo, tvTitle, tvToday, tvTomorrow, tvUvIndex, tvUvIndexLabel, tvWind,
          tvWindLabel, vAccent, videoView);
    }
    // Still holds the ID of the lookup that failed; getResourceName turns it into its full
    // package:type/entry form, such as a name ending in id/tv_date, so the message names the
    // layout ID rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate and bind need no try block, but the failure
    // propagates up unless something catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
