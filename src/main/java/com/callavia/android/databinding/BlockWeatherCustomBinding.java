/*
 * Binds the custom weather block layout: an EditText, a SwitchMaterial, a Button, five TextViews,
 * an accent view and an inner ConstraintLayout. The inflate overloads create the tree and defer to
 * bind. bind checks ten child IDs in field declaration order and constructs the binding only when
 * all are present; otherwise it throws, naming the first absent ID. Fields are final and assigned
 * once, so a binding stays tied to the one tree it was built from.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.callavia.android.R;

public final class BlockWeatherCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bUpdate;

  /**
   * Unlike the current-weather binding, this layout's ID is clMain itself.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final EditText etZipcode;

  @NonNull
  public final SwitchMaterial swLocation;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHeaderDescription;

  /**
   * Comes from the layout ID tv_title, so a missing-view error names tv_title, not tvTitle.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUseCurrentLocation;

  @NonNull
  public final TextView tvZipcodeDescription;

  @NonNull
  public final View vAccent;

  private BlockWeatherCustomBinding(@NonNull ConstraintLayout rootView, @NonNull Button bUpdate,
      @NonNull ConstraintLayout clMain, @NonNull EditText etZipcode,
      @NonNull SwitchMaterial swLocation, @NonNull TextView tvHeader,
      @NonNull TextView tvHeaderDescription, @NonNull TextView tvTitle,
      @NonNull TextView tvUseCurrentLocation, @NonNull TextView tvZipcodeDescription,
      @NonNull View vAccent) {
    this.rootView = rootView;
    this.bUpdate = bUpdate;
    this.clMain = clMain;
    this.etZipcode = etZipcode;
    this.swLocation = swLocation;
    this.tvHeader = tvHeader;
    this.tvHeaderDescription = tvHeaderDescription;
    this.tvTitle = tvTitle;
    this.tvUseCurrentLocation = tvUseCurrentLocation;
    this.tvZipcodeDescription = tvZipcodeDescription;
    this.vAccent = vAccent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockWeatherCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is inflated detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockWeatherCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning the parent, so bind always gets this layout's
    // root; when attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.block_weather_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockWeatherCustomBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Ten lookups share one id variable; setting it before each lookup is what lets the code after
    // the block report which view was missing.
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUseCurrentLocation;
      TextView tvUseCurrentLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvUseCurrentLocation == null) {
        break missingId;
      }

      id = R.id.tvZipcodeDescription;
      TextView tvZipcodeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvZipcodeDescription == null) {
        break missingId;
      }

      id = R.id.vAccent;
      View vAccent = ViewBindings.findChildViewById(rootView, id);
      if (vAccent == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null; the root cast needs the layout's top
      // view to be a ConstraintLayout.
      return new BlockWeatherCustomBinding((ConstraintLayout) rootView, bUpdate, clMain, etZipcode,
          swLocation, tvHeader, tvHeaderDescription, tvTitle, tvUseCurrentLocation,
          tvZipcodeDescription, vAccent);
    }
    // For example, an absent swLocation stops the chain before tvHeader is searched, and the
    // message ends with id/swLocation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
