/*
 * Holds the views of the layout_restricted layout: a ConstraintLayout root holding a button, a
 * FrameLayout, an ImageView, three TextViews, a LinearLayout and a plain View. inflate builds the
 * tree and passes it to bind, and bind also accepts a tree inflated elsewhere. bind finds seven
 * children by id and takes one more field straight from the root. It builds the holder only after
 * every lookup succeeds, so all ten fields are set on any returned instance.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class LayoutRestrictedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bSubscribe;

  /**
   * This is the same object as rootView: bind obtains it by casting the root, not through an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout clRestricted;

  @NonNull
  public final FrameLayout fContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvRestrictedDescription;

  @NonNull
  public final TextView tvRestrictedTitle;

  @NonNull
  public final LinearLayout vRestrictedText;

  /**
   * This is typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View vShade;

  private LayoutRestrictedBinding(@NonNull ConstraintLayout rootView, @NonNull Button bSubscribe,
      @NonNull ConstraintLayout clRestricted, @NonNull FrameLayout fContainer,
      @NonNull ImageView ivClose, @NonNull TextView tvLogin,
      @NonNull TextView tvRestrictedDescription, @NonNull TextView tvRestrictedTitle,
      @NonNull LinearLayout vRestrictedText, @NonNull View vShade) {
    this.rootView = rootView;
    this.bSubscribe = bSubscribe;
    this.clRestricted = clRestricted;
    this.fContainer = fContainer;
    this.ivClose = ivClose;
    this.tvLogin = tvLogin;
    this.tvRestrictedDescription = tvRestrictedDescription;
    this.tvRestrictedTitle = tvRestrictedTitle;
    this.vRestrictedText = vRestrictedText;
    this.vShade = vShade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRestrictedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container, and the
    // view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRestrictedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only shapes layout parameters; passing
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_restricted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRestrictedBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.bSubscribe;
      // Assigning to Button casts the generic result, so a view of another class under this id
      // throws ClassCastException here.
      Button bSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (bSubscribe == null) {
        break missingId;
      }

      // The cast runs only after bSubscribe is found, so a missing bSubscribe is reported as a
      // NullPointerException before a non-ConstraintLayout root could raise ClassCastException.
      ConstraintLayout clRestricted = (ConstraintLayout) rootView;

      id = R.id.fContainer;
      FrameLayout fContainer = ViewBindings.findChildViewById(rootView, id);
      if (fContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvRestrictedDescription;
      TextView tvRestrictedDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRestrictedDescription == null) {
        break missingId;
      }

      id = R.id.tvRestrictedTitle;
      TextView tvRestrictedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRestrictedTitle == null) {
        break missingId;
      }

      id = R.id.vRestrictedText;
      // The LinearLayout type adds a cast, so a different container class with this id fails with
      // ClassCastException rather than being reported as missing.
      LinearLayout vRestrictedText = ViewBindings.findChildViewById(rootView, id);
      if (vRestrictedText == null) {
        break missingId;
      }

      id = R.id.vShade;
      View vShade = ViewBindings.findChildViewById(rootView, id);
      if (vShade == null) {
        break missingId;
      }

      // rootView and clRestricted are passed as the same object, cast twice.
      return new LayoutRestrictedBinding((ConstraintLayout) rootView, bSubscribe, clRestricted,
          fContainer, ivClose, tvLogin, tvRestrictedDescription, tvRestrictedTitle, vRestrictedText,
          vShade);
    }
    // Example: with every view present except vShade, id holds R.id.vShade, and the message ends
    // in package:id/vShade.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
