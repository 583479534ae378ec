/*
 * Holds typed references to the views of the onboarding layout: a root ConstraintLayout, back and
 * skip buttons, a fragment container, a progress bar and an indicator list. Both inflate methods
 * build the layout and end in bind, and bind can also be called on a tree the caller already has.
 * bind looks up each child by id in a fixed order and throws on the first one that is absent, so a
 * returned instance always has every field set. The fields are final and public, so callers read
 * them directly once the binding exists.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class ActivityOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bBack;

  @NonNull
  public final Button bSkip;

  @NonNull
  public final FragmentContainerView frContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvIndicators;

  private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull Button bBack,
      @NonNull Button bSkip, @NonNull FragmentContainerView frContainer,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvIndicators) {
    this.rootView = rootView;
    this.bBack = bBack;
    this.bSkip = bSkip;
    this.frContainer = frContainer;
    this.progressBar = progressBar;
    this.rvIndicators = rvIndicators;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false leaves
    // attaching to the check below; with attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.bBack;
      Button bBack = ViewBindings.findChildViewById(rootView, id);
      if (bBack == null) {
        break missingId;
      }

      id = R.id.bSkip;
      Button bSkip = ViewBindings.findChildViewById(rootView, id);
      if (bSkip == null) {
        break missingId;
      }

      id = R.id.frContainer;
      FragmentContainerView frContainer = ViewBindings.findChildViewById(rootView, id);
      if (frContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvIndicators;
      RecyclerView rvIndicators = ViewBindings.findChildViewById(rootView, id);
      if (rvIndicators == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityOnboardingBinding((ConstraintLayout) rootView, bBack, bSkip, frContainer,
          progressBar, rvIndicators);
    }
    // Reached only through a break, so id holds the first missing view: if bBack is found but
    // bSkip is not, id is R.id.bSkip and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
