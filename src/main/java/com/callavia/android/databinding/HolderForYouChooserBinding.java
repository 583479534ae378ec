/*
 * Binds the holder_for_you_chooser layout: an image, two text views and a plain View, all found by
 * ID below a ConstraintLayout root. Unlike the other holder bindings here, none of these fields
 * aliases the root, so the root is reachable only through getRoot. bind checks the four IDs in
 * order and builds the object only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

/**
 * Every public field is a child view found by ID; the root itself appears only through getRoot.
 */
public final class HolderForYouChooserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheckmark;

  @NonNull
  public final TextView tvCurrentSection;

  @NonNull
  public final TextView tvDots;

  @NonNull
  public final View vAccentSection;

  private HolderForYouChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCheckmark, @NonNull TextView tvCurrentSection, @NonNull TextView tvDots,
      @NonNull View vAccentSection) {
    this.rootView = rootView;
    this.ivCheckmark = ivCheckmark;
    this.tvCurrentSection = tvCurrentSection;
    this.tvDots = tvDots;
    this.vAccentSection = vAccentSection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HolderForYouChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HolderForYouChooserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is this layout's root and not parent.
    View root = inflater.inflate(R.layout.holder_for_you_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HolderForYouChooserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First lookup: if ivCheckmark is absent, the other three IDs are never searched.
      id = R.id.ivCheckmark;
      ImageView ivCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckmark == null) {
        break missingId;
      }

      id = R.id.tvCurrentSection;
      TextView tvCurrentSection = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSection == null) {
        break missingId;
      }

      id = R.id.tvDots;
      TextView tvDots = ViewBindings.findChildViewById(rootView, id);
      if (tvDots == null) {
        break missingId;
      }

      // Typed as View, so any widget with this ID satisfies the lookup.
      id = R.id.vAccentSection;
      View vAccentSection = ViewBindings.findChildViewById(rootView, id);
      if (vAccentSection == null) {
        break missingId;
      }

      // The root cast here throws ClassCastException unless the layout's top view is a
      // ConstraintLayout.
      return new HolderForYouChooserBinding((ConstraintLayout) rootView, ivCheckmark,
          tvCurrentSection, tvDots, vAccentSection);
    }
    // Example: if tvDots is missing, id was last set to R.id.tvDots before the break, so the
    // message names tvDots.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
