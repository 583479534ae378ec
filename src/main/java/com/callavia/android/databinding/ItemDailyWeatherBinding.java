/*
 * Binds the item_daily_weather layout, a ConstraintLayout root with sixteen required children: a
 * Guideline, a nested ConstraintLayout, an ImageView and thirteen TextViews. inflate creates the
 * tree and hands the root to bind. bind finds each id in field order and throws on the first that
 * has no view, so a binding always carries all sixteen references. Snake-case resource ids such as
 * tv_high_temp map onto camel-case fields such as tvHighTemp.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class ItemDailyWeatherBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A Guideline is held like any other child, and bind fails if the layout lacks it, although it
     * is an invisible positioning helper.
     */
    @NonNull
    public final Guideline center;

    /**
     * Found by its own id cl_expand rather than taken from the root, so it is a separate object
     * from the one getRoot returns.
     */
    @NonNull
    public final ConstraintLayout clExpand;

    @NonNull
    public final ImageView ivChevron;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvDescription;

    /**
     * tvHighTemp and tvLowTemp are independent fields; bind checks them at separate points,
     * tv_high_temp before the humidity pair and tv_low_temp after it.
     */
    @NonNull
    public final TextView tvHighTemp;

    @NonNull
    public final TextView tvHumidity;

    /**
     * Each of the humidity, rain, UV index and wind views has a matching Label field, and bind
     * requires both members of every pair.
     */
    @NonNull
    public final TextView tvHumidityLabel;

    @NonNull
    public final TextView tvLowTemp;

    @NonNull
    public final TextView tvRain;

    @NonNull
    public final TextView tvRainLabel;

    @NonNull
    public final TextView tvUvIndex;

    @NonNull
    public final TextView tvUvIndexLabel;

    /**
     * Declared as a TextView, so the view under tv_weather_icon must be a TextView or subclass,
     * not an ImageView.
     */
    @NonNull
    public final TextView tvWeatherIcon;

    @NonNull
    public final TextView tvWind;

    @NonNull
    public final TextView tvWindLabel;

    /**
     * Takes the root plus sixteen children in field order. It stores them without checks, so the
     * non-null guarantee rests entirely on bind.
     */
    private ItemDailyWeatherBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull Guideline center, @NonNull ConstraintLayout clExpand,
                                    @NonNull ImageView ivChevron, @NonNull TextView tvDate,
                                    @NonNull TextView tvDescription, @NonNull TextView tvHighTemp,
                                    @NonNull TextView tvHumidity, @NonNull TextView tvHumidityLabel,
                                    @NonNull TextView tvLowTemp, @NonNull TextView tvRain,
                                    @NonNull TextView tvRainLabel, @NonNull TextView tvUvIndex,
                                    @NonNull TextView tvUvIndexLabel, @NonNull TextView tvWeatherIcon,
                                    @NonNull TextView tvWind, @NonNull TextView tvWindLabel) {
        this.rootView = rootView;
        this.center = center;
        this.clExpand = clExpand;
        this.ivChevron = ivChevron;
        this.tvDate = tvDate;
        this.tvDescription = tvDescription;
        this.tvHighTemp = tvHighTemp;
        this.tvHumidity = tvHumidity;
        this.tvHumidityLabel = tvHumidityLabel;
        this.tvLowTemp = tvLowTemp;
        this.tvRain = tvRain;
        this.tvRainLabel = tvRainLabel;
        this.tvUvIndex = tvUvIndex;
        this.tvUvIndexLabel = tvUvIndexLabel;
        this.tvWeatherIcon = tvWeatherIcon;
        this.tvWind = tvWind;
        this.tvWindLabel = tvWindLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDailyWeatherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDailyWeatherBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the layout root that bind expects; addView
        // below attaches it when attachToParent is true.
        View root = inflater.inflate(R.layout.item_daily_weather, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDailyWeatherBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups follow field order: center, cl_expand, iv_chevron, tv_date, tv_description,
            // then the temperature, humidity, rain, UV index, icon and wind views.
            id = R.id.center;
            // The cast narrows the result to Guideline; a different view class under this id
            // throws ClassCastException rather than taking the missing-view path.
            Guideline center = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (center == null) {
                break missingId;
            }

            id = R.id.cl_expand;
            // cl_expand is checked before any view it may contain, so a layout missing it reports
            // cl_expand even if later ids are also absent.
            ConstraintLayout clExpand = ViewBindings.findChildViewById(rootView, id);
            if (clExpand == null) {
                break missingId;
            }

            id = R.id.iv_chevron;
            ImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
            if (ivChevron == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_description;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            // First of the temperature views; with tv_high_temp and tv_low_temp both missing,
            // tv_high_temp is reported because it is checked first.
            id = R.id.tv_high_temp;
            TextView tvHighTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvHighTemp == null) {
                break missingId;
            }

            id = R.id.tv_humidity;
            TextView tvHumidity = ViewBindings.findChildViewById(rootView, id);
            if (tvHumidity == null) {
                break missingId;
            }

            // A layout that keeps tv_humidity but drops its label still fails here, since the
            // label is required on its own.
            id = R.id.tv_humidity_label;
            TextView tvHumidityLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvHumidityLabel == null) {
                break missingId;
            }

            // Checked after the humidity pair, not beside tv_high_temp; with tv_humidity_label and
            // tv_low_temp both missing, the label is named.
            id = R.id.tv_low_temp;
            TextView tvLowTemp = ViewBindings.findChildViewById(rootView, id);
            if (tvLowTemp == null) {
                break missingId;
            }

            id = R.id.tv_rain;
            TextView tvRain = ViewBindings.findChildViewById(rootView, id);
            if (tvRain == null) {
                break missingId;
            }

            // Same rule as the humidity pair: the rain value and its label are each required.
            id = R.id.tv_rain_label;
            TextView tvRainLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvRainLabel == null) {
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

            // The generic lookup is assigned to a TextView, so any other class under
            // tv_weather_icon throws ClassCastException.
            id = R.id.tv_weather_icon;
            TextView tvWeatherIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvWeatherIcon == null) {
                break missingId;
            }

            id = R.id.tv_wind;
            TextView tvWind = ViewBindings.findChildViewById(rootView, id);
            if (tvWind == null) {
                break missingId;
            }

            // Last of the sixteen lookups; passing it leads straight to the return below.
            id = R.id.tv_wind_label;
            TextView tvWindLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvWindLabel == null) {
                break missingId;
            }

            // Argument order must match the constructor. Most arguments are TextViews, so swapping
            // two of them would compile yet bind the wrong views.
            return new ItemDailyWeatherBinding((ConstraintLayout) rootView, center, clExpand,
                    ivChevron, tvDate, tvDescription, tvHighTemp, tvHumidity, tvHumidityLabel,
                    tvLowTemp, tvRain, tvRainLabel, tvUvIndex, tvUvIndexLabel, tvWeatherIcon, tvWind,
                    tvWindLabel);
        }
        // id holds the first failing resource id from the sequence above, turned into its full
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
