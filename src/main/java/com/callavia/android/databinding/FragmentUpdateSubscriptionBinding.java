/*
 * Wraps an inflated fragment_update_subscription layout so callers reach its twenty named views
 * through final fields instead of repeated lookups. Callers either inflate the layout through an
 * inflate overload or pass an already inflated root to bind. Both paths end in bind, which
 * resolves every view by ID and only then calls the private constructor. A binding is therefore
 * never built with a missing view: the first absent ID stops the lookups and raises a
 * NullPointerException naming it. The root must be a ConstraintLayout, and clMain is that same
 * root object rather than a separate child.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

/**
 * References are fixed once in the constructor and never looked up again, so every field stays
 * tied to the root that was passed to bind.
 */
public final class FragmentUpdateSubscriptionBinding implements ViewBinding {
  /**
   * The bound root, kept private and exposed only through getRoot; clMain points at this same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bSubscribe;

  @NonNull
  public final Button bViewDetails;

  @NonNull
  public final View bgUpgrade;

  /**
   * Typed as Guideline, so the view bind finds for R.id.center must really be a Guideline, or the
   * assignment there throws ClassCastException.
   */
  @NonNull
  public final Guideline center;

  @NonNull
  public final ConstraintLayout clDetails;

  /**
   * Not found by ID: bind assigns the root itself here, so clMain and getRoot() return the same
   * instance.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clMinimized;

  @NonNull
  public final ConstraintLayout clPlans;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHide;

  @NonNull
  public final TextView labelUpgradedPlan;

  @NonNull
  public final TextView labelYourPlan;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleMinimized;

  @NonNull
  public final TextView tvUpgradedPlan;

  @NonNull
  public final TextView tvYourPlan;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private FragmentUpdateSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bSubscribe, @NonNull Button bViewDetails, @NonNull View bgUpgrade,
      @NonNull Guideline center, @NonNull ConstraintLayout clDetails,
      @NonNull ConstraintLayout clMain, @NonNull ConstraintLayout clMinimized,
      @NonNull ConstraintLayout clPlans, @NonNull ImageView ivClose, @NonNull ImageView ivHide,
      @NonNull TextView labelUpgradedPlan, @NonNull TextView labelYourPlan,
      @NonNull ProgressBar progressBar, @NonNull TextView tvDescription,
      @NonNull TextView tvDisclaimer, @NonNull TextView tvPrice, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleMinimized, @NonNull TextView tvUpgradedPlan,
      @NonNull TextView tvYourPlan) {
    this.rootView = rootView;
    this.bSubscribe = bSubscribe;
    this.bViewDetails = bViewDetails;
    this.bgUpgrade = bgUpgrade;
    this.center = center;
    this.clDetails = clDetails;
    this.clMain = clMain;
    this.clMinimized = clMinimized;
    this.clPlans = clPlans;
    this.ivClose = ivClose;
    this.ivHide = ivHide;
    this.labelUpgradedPlan = labelUpgradedPlan;
    this.labelYourPlan = labelYourPlan;
    this.progressBar = progressBar;
    this.tvDescription = tvDescription;
    this.tvDisclaimer = tvDisclaimer;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvTitleMinimized = tvTitleMinimized;
    this.tvUpgradedPlan = tvUpgradedPlan;
    this.tvYourPlan = tvYourPlan;
  }

  /**
   * Returns exactly the root handed to bind, with no copy or wrapper.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the inflated root gets no layout parameters from a parent
   * container.
   */
  @NonNull
  public static FragmentUpdateSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, optionally attaches to parent, and then binds; parent must be non-null whenever
   * attachToParent is true.
   */
  @NonNull
  public static FragmentUpdateSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters. Attaching by
    // hand below keeps root as the inflated layout, whereas an attaching inflate would return the
    // parent instead.
    View root = inflater.inflate(R.layout.fragment_update_subscription, parent, false);
    // addView with no index places the root after any existing children of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up 19 children by ID in a fixed order and builds the binding only if all are present;
   * rootView must be a ConstraintLayout, and each found view must match its declared type, or a
   * ClassCastException is thrown.
   */
  @NonNull
  public static FragmentUpdateSubscriptionBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still holds the ID that was not found.
    int id;
    // A break from this labeled block skips all remaining lookups and the constructor and lands on
    // the throw after the block.
    missingId: {
      id = R.id.bSubscribe;
      Button bSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (bSubscribe == null) {
        break missingId;
      }

      id = R.id.bViewDetails;
      Button bViewDetails = ViewBindings.findChildViewById(rootView, id);
      if (bViewDetails == null) {
        break missingId;
      }

      id = R.id.bgUpgrade;
      View bgUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (bgUpgrade == null) {
        break missingId;
      }

      id = R.id.center;
      Guideline center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.clDetails;
      ConstraintLayout clDetails = ViewBindings.findChildViewById(rootView, id);
      if (clDetails == null) {
        break missingId;
      }

      // The root is used directly because ViewBindings.findChildViewById searches only among
      // rootView's children, so looking up the root's own ID would return null.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.clMinimized;
      ConstraintLayout clMinimized = ViewBindings.findChildViewById(rootView, id);
      if (clMinimized == null) {
        break missingId;
      }

      id = R.id.clPlans;
      ConstraintLayout clPlans = ViewBindings.findChildViewById(rootView, id);
      if (clPlans == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivHide;
      ImageView ivHide = ViewBindings.findChildViewById(rootView, id);
      if (ivHide == null) {
        break missingId;
      }

      id = R.id.labelUpgradedPlan;
      TextView labelUpgradedPlan = ViewBindings.findChildViewById(rootView, id);
      if (labelUpgradedPlan == null) {
        break missingId;
      }

      id = R.id.labelYourPlan;
      TextView labelYourPlan = ViewBindings.findChildViewById(rootView, id);
      if (labelYourPlan == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDisclaimer;
      TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleMinimized;
      TextView tvTitleMinimized = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMinimized == null) {
        break missingId;
      }

      id = R.id.tvUpgradedPlan;
      TextView tvUpgradedPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradedPlan == null) {
        break missingId;
      }

      id = R.id.tvYourPlan;
      TextView tvYourPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvYourPlan == null) {
        break missingId;
      }

      // Reached only after every lookup has returned non-null; rootView is cast again for the
      // private root field.
      return new FragmentUpdateSubscriptionBinding((ConstraintLayout) rootView, bSubscribe,
          bViewDetails, bgUpgrade, center, clDetails, clMain, clMinimized, clPlans, ivClose, ivHide,
          labelUpgradedPlan, labelYourPlan, progressBar, tvDescription, tvDisclaimer, tvPrice,
          tvTitle, tvTitleMinimized, tvUpgradedPlan, tvYourPlan);
    }
    // Example: if tvPrice is absent, id still equals R.id.tvPrice here, and getResourceName yields
    // a name of the form package:id/tvPrice for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
