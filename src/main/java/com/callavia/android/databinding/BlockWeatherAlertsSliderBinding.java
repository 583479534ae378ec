/*
 * Holds typed references to the views of the alerts slider layout: a card, a title, an accent view
 * and a ViewPager2. Both inflate overloads build the view tree and pass its root to bind, which
 * finds all four children before calling the private constructor, so no instance ever has an unset
 * field.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.callavia.android.R;

public final class BlockWeatherAlertsSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView mcvAlerts;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vAccent;

  @NonNull
  public final ViewPager2 vpAlerts;

  private BlockWeatherAlertsSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView mcvAlerts, @NonNull TextView tvTitle, @NonNull View vAccent,
      @NonNull ViewPager2 vpAlerts) {
    this.rootView = rootView;
    this.mcvAlerts = mcvAlerts;
    this.tvTitle = tvTitle;
    this.vAccent = vAccent;
    this.vpAlerts = vpAlerts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockWeatherAlertsSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent layout params are applied to the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockWeatherAlertsSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflation so that bind gets the layout's own root rather than the
    // parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.block_weather_alerts_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockWeatherAlertsSliderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // A failed lookup breaks out with id still naming that view; only a full match reaches the
    // return.
    missingId: {
      id = R.id.mcvAlerts;
      MaterialCardView mcvAlerts = ViewBindings.findChildViewById(rootView, id);
      if (mcvAlerts == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vAccent;
      View vAccent = ViewBindings.findChildViewById(rootView, id);
      if (vAccent == null) {
        break missingId;
      }

      id = R.id.vpAlerts;
      ViewPager2 vpAlerts = ViewBindings.findChildViewById(rootView, id);
      if (vpAlerts == null) {
        break missingId;
      }

      return new BlockWeatherAlertsSliderBinding((ConstraintLayout) rootView, mcvAlerts, tvTitle,
          vAccent, vpAlerts);
    }
    // The message carries the full package:id/name form, for example ending in id/vpAlerts when
    // that pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
