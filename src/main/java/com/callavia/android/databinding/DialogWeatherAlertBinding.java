/*
 * Ties the dialog_weather_alert layout, whose root is a ScrollView, to three TextView fields and
 * one plain View field. inflate builds the tree and hands the root to bind, which finds the four
 * children by id and throws on the first one missing.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class DialogWeatherAlertBinding implements ViewBinding {
  /**
   * Typed ScrollView, unlike the ConstraintLayout roots of the other bindings, because bind casts
   * the root to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvBulletin;

  @NonNull
  public final TextView tvHeadline;

  @NonNull
  public final TextView tvLocation;

  /**
   * Kept as a plain View, so a view of any type with this id satisfies the lookup.
   */
  @NonNull
  public final View vDivider;

  private DialogWeatherAlertBinding(@NonNull ScrollView rootView, @NonNull TextView tvBulletin,
      @NonNull TextView tvHeadline, @NonNull TextView tvLocation, @NonNull View vDivider) {
    this.rootView = rootView;
    this.tvBulletin = tvBulletin;
    this.tvHeadline = tvHeadline;
    this.tvLocation = tvLocation;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeatherAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeatherAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater; attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_weather_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeatherAlertBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tvBulletin;
      TextView tvBulletin = ViewBindings.findChildViewById(rootView, id);
      if (tvBulletin == null) {
        break missingId;
      }

      id = R.id.tvHeadline;
      TextView tvHeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadline == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root must be a ScrollView; a root of another type throws ClassCastException here after
      // all four lookups succeeded.
      return new DialogWeatherAlertBinding((ScrollView) rootView, tvBulletin, tvHeadline,
          tvLocation, vDivider);
    }
    // id holds the failed lookup, such as R.id.vDivider when only vDivider is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
