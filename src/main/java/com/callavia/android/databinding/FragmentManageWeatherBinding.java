/*
 * Gives typed, final references to the views of the fragment_manage_weather layout, whose root is
 * a ScrollView. Callers either inflate the layout with one of the two inflate methods or pass an
 * already inflated root to bind. Both paths end in bind, which looks up each of the sixteen child
 * views by id in a fixed order and hands them, with the root, to the private constructor. If any
 * lookup returns null, no binding is built and a NullPointerException names the first missing id.
 * The object holds nothing beyond these references, which are set once in the constructor.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.callavia.android.R;

public final class FragmentManageWeatherBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it already typed as ScrollView so
   * callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button bUpdate;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final EditText etZipcode;

  @NonNull
  public final SwitchMaterial swLocation;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvConditions;

  @NonNull
  public final TextView tvCurrentTemp;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvFeelsLike;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHeaderDescription;

  @NonNull
  public final TextView tvHighLowTemp;

  @NonNull
  public final TextView tvSunrise;

  @NonNull
  public final TextView tvSunset;

  @NonNull
  public final TextView tvUseCurrentLocation;

  @NonNull
  public final View vDivider;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private FragmentManageWeatherBinding(@NonNull ScrollView rootView, @NonNull Button bUpdate,
      @NonNull ConstraintLayout clMain, @NonNull EditText etZipcode,
      @NonNull SwitchMaterial swLocation, @NonNull TextView tvCity, @NonNull TextView tvConditions,
      @NonNull TextView tvCurrentTemp, @NonNull TextView tvDescription,
      @NonNull TextView tvFeelsLike, @NonNull TextView tvHeader,
      @NonNull TextView tvHeaderDescription, @NonNull TextView tvHighLowTemp,
      @NonNull TextView tvSunrise, @NonNull TextView tvSunset,
      @NonNull TextView tvUseCurrentLocation, @NonNull View vDivider) {
    this.rootView = rootView;
    this.bUpdate = bUpdate;
    this.clMain = clMain;
    this.etZipcode = etZipcode;
    this.swLocation = swLocation;
    this.tvCity = tvCity;
    this.tvConditions = tvConditions;
    this.tvCurrentTemp = tvCurrentTemp;
    this.tvDescription = tvDescription;
    this.tvFeelsLike = tvFeelsLike;
    this.tvHeader = tvHeader;
    this.tvHeaderDescription = tvHeaderDescription;
    this.tvHighLowTemp = tvHighLowTemp;
    this.tvSunrise = tvSunrise;
    this.tvSunset = tvSunset;
    this.tvUseCurrentLocation = tvUseCurrentLocation;
    this.vDivider = vDivider;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, the same object that bind received as its
   * root.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent from which to build layout params for the
    // root, so the root's layout_ attributes in the XML are not applied, and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout params are built for it. attachToRoot is
    // false so that the inflater returns the layout's own root rather than the parent; attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.fragment_manage_weather, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Views are always resolved from the inflated root, not from the parent, so attaching has no
    // effect on which views are found.
    return bind(root);
  }

  /**
   * Besides checking each child id, this requires rootView to be a ScrollView; the cast in the
   * constructor call throws ClassCastException otherwise.
   */
  @NonNull
  public static FragmentManageWeatherBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor and reaching
    // the throw. A complete pass returns from inside the block, so the code after it runs only
    // when a view is missing.
    missingId: {
      id = R.id.bUpdate;
      Button bUpdate = ViewBindings.findChildViewById(rootView, id);
      if (bUpdate == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.etZipcode;
      EditText etZipcode = ViewBindings.findChildViewById(rootView, id);
      if (etZipcode == null) {
        break missingId;
      }

      id = R.id.swLocation;
      SwitchMaterial swLocation = ViewBindings.findChildViewById(rootView, id);
      if (swLocation == null) {
        break missingId;
      }

      id = R.id.tvCity;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvConditions;
      TextView tvConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvConditions == null) {
        break missingId;
      }

      id = R.id.tvCurrentTemp;
      TextView tvCurrentTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTemp == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvFeelsLike;
      TextView tvFeelsLike = ViewBindings.findChildViewById(rootView, id);
      if (tvFeelsLike == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvHeaderDescription;
      TextView tvHeaderDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDescription == null) {
        break missingId;
      }

      id = R.id.tvHighLowTemp;
      TextView tvHighLowTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvHighLowTemp == null) {
        break missingId;
      }

      id = R.id.tvSunrise;
      TextView tvSunrise = ViewBindings.findChildViewById(rootView, id);
      if (tvSunrise == null) {
        break missingId;
      }

      id = R.id.tvSunset;
      TextView tvSunset = ViewBindings.findChildViewById(rootView, id);
      if (tvSunset == null) {
        break missingId;
      }

      id = R.id.tvUseCurrentLocation;
      TextView tvUseCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvUseCurrentLocation == null) {
        break missingId;
      }

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups have succeeded.
      return new FragmentManageWeatherBinding((ScrollView) rootView, bUpdate, clMain, etZipcode,
          swLocation, tvCity, tvConditions, tvCurrentTemp, tvDescription, tvFeelsLike, tvHeader,
          tvHeaderDescription, tvHighLowTemp, tvSunrise, tvSunset, tvUseCurrentLocation, vDivider);
    }
    // Lookups run in field order, so only the first gap is reported. For example, if tvCity and
    // tvSunset were both absent, the four earlier lookups succeed, id stops at R.id.tvCity, and
    // getResourceName turns it into a package:type/entry name ending in id/tvCity.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate and bind get it without declaring it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
