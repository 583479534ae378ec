/*
 * Binds the views of the fragment_subscribe layout to typed fields, so callers reach them without
 * doing their own id lookups. Callers either go through inflate, which builds the view tree from
 * the layout resource and hands its root to bind, or call bind directly on a tree that already
 * exists. bind looks up 26 required children by id in a fixed order and builds an instance only
 * once every one is found. The first absent child ends the lookup, and bind throws an exception
 * that names that child's resource. The resulting instance holds the root and each child in final
 * fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

/**
 * Instances can only come from bind, because the constructor is private; each public field is
 * final and set once, so a held binding always points at the same views.
 */
public final class FragmentSubscribeBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bSubscribe;

  /**
   * Typed as a plain View, so bind accepts a widget of any class that carries this id.
   */
  @NonNull
  public final View bgUpgrade;

  /**
   * A Guideline is a ConstraintLayout helper that positions siblings and draws nothing itself, yet
   * bind still requires it like any other view.
   */
  @NonNull
  public final Guideline center;

  @NonNull
  public final ConstraintLayout clActionBar;

  @NonNull
  public final ConstraintLayout clList;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clUpgrade;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChevronDetails;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivNewsPlus;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView labelUpgradedPlan;

  @NonNull
  public final TextView labelYourPlan;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Stored as found; nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvOffers;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDetailsSubtitle;

  @NonNull
  public final TextView tvDetailsTitle;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHeaderDescription;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpgradedPlan;

  @NonNull
  public final TextView tvYourPlan;

  /**
   * Only stores references; all lookups and null checks happen in bind before this runs, which is
   * what lets every parameter carry the non-null promise.
   */
  private FragmentSubscribeBinding(@NonNull ConstraintLayout rootView, @NonNull Button bSubscribe,
      @NonNull View bgUpgrade, @NonNull Guideline center, @NonNull ConstraintLayout clActionBar,
      @NonNull ConstraintLayout clList, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clUpgrade, @NonNull ImageView ivBack,
      @NonNull ImageView ivChevronDetails, @NonNull ImageView ivLogo,
      @NonNull ImageView ivNewsPlus, @NonNull ImageView ivTop, @NonNull TextView labelUpgradedPlan,
      @NonNull TextView labelYourPlan, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvOffers, @NonNull TextView tvDescription,
      @NonNull TextView tvDetailsSubtitle, @NonNull TextView tvDetailsTitle,
      @NonNull TextView tvDisclaimer, @NonNull TextView tvHeader,
      @NonNull TextView tvHeaderDescription, @NonNull TextView tvPrice, @NonNull TextView tvTitle,
      @NonNull TextView tvUpgradedPlan, @NonNull TextView tvYourPlan) {
    this.rootView = rootView;
    this.bSubscribe = bSubscribe;
    this.bgUpgrade = bgUpgrade;
    this.center = center;
    this.clActionBar = clActionBar;
    this.clList = clList;
    this.clMain = clMain;
    this.clUpgrade = clUpgrade;
    this.ivBack = ivBack;
    this.ivChevronDetails = ivChevronDetails;
    this.ivLogo = ivLogo;
    this.ivNewsPlus = ivNewsPlus;
    this.ivTop = ivTop;
    this.labelUpgradedPlan = labelUpgradedPlan;
    this.labelYourPlan = labelYourPlan;
    this.progressBar = progressBar;
    this.rvOffers = rvOffers;
    this.tvDescription = tvDescription;
    this.tvDetailsSubtitle = tvDetailsSubtitle;
    this.tvDetailsTitle = tvDetailsTitle;
    this.tvDisclaimer = tvDisclaimer;
    this.tvHeader = tvHeader;
    this.tvHeaderDescription = tvHeaderDescription;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvUpgradedPlan = tvUpgradedPlan;
    this.tvYourPlan = tvYourPlan;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with a null parent and no attach, so the root gets no layout
   * params from a container and is attached nowhere.
   */
  @NonNull
  public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater derive the root's layout params
    // from parent without adding the root to it yet.
    View root = inflater.inflate(R.layout.fragment_subscribe, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while the root is already added to
    // parent.
    return bind(root);
  }

  /**
   * Returns a binding only when every required id is found under rootView; otherwise it throws
   * instead of returning null.
   */
  @NonNull
  public static FragmentSubscribeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so when a lookup returns null the id left
      // behind names exactly that view for the message after the block.
      id = R.id.bSubscribe;
      // ViewBindings.findChildViewById searches the root's descendants and returns null when none
      // carries the id; the assignment casts to the declared type, so a view of a different class
      // with this id throws ClassCastException here.
      Button bSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (bSubscribe == null) {
        // Breaking skips the constructor call entirely, so a partly filled binding is never
        // created.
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

      id = R.id.clActionBar;
      ConstraintLayout clActionBar = ViewBindings.findChildViewById(rootView, id);
      if (clActionBar == null) {
        break missingId;
      }

      id = R.id.clList;
      ConstraintLayout clList = ViewBindings.findChildViewById(rootView, id);
      if (clList == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.clUpgrade;
      ConstraintLayout clUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (clUpgrade == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivChevronDetails;
      ImageView ivChevronDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivChevronDetails == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivNewsPlus;
      ImageView ivNewsPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsPlus == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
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

      id = R.id.rvOffers;
      RecyclerView rvOffers = ViewBindings.findChildViewById(rootView, id);
      if (rvOffers == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDetailsSubtitle;
      TextView tvDetailsSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsSubtitle == null) {
        break missingId;
      }

      id = R.id.tvDetailsTitle;
      TextView tvDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsTitle == null) {
        break missingId;
      }

      id = R.id.tvDisclaimer;
      TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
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

      // The cast succeeds only if the layout's top element is a ConstraintLayout; because it comes
      // after all lookups, a missing child is reported before a wrong root type.
      return new FragmentSubscribeBinding((ConstraintLayout) rootView, bSubscribe, bgUpgrade,
          center, clActionBar, clList, clMain, clUpgrade, ivBack, ivChevronDetails, ivLogo,
          ivNewsPlus, ivTop, labelUpgradedPlan, labelYourPlan, progressBar, rvOffers, tvDescription,
          tvDetailsSubtitle, tvDetailsTitle, tvDisclaimer, tvHeader, tvHeaderDescription, tvPrice,
          tvTitle, tvUpgradedPlan, tvYourPlan);
    }
    // Reached only through a break. getResourceName turns the int into a readable
    // package:type/entry name. For example, if tvPrice and tvTitle are both absent, the checks
    // stop at tvPrice because it comes first, and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither bind nor inflate declares a throws clause and callers
    // are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
