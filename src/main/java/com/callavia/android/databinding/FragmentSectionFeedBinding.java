/*
 * Binds the fragment_section_feed layout and exposes its two included sub-layouts as their own
 * binding objects rather than raw views. bind looks up the root of each include by ID and wraps it
 * with that sub-layout's bind method. It finds the sub-section RecyclerView in between. Any absent
 * ID ends binding with an exception that names it.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class FragmentSectionFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Wraps the view found under the feed ID, so that include's children are reached through this
   * nested binding.
   */
  @NonNull
  public final ComponentFeedBinding feed;

  @NonNull
  public final RecyclerView rvSubSections;

  @NonNull
  public final IncludeBannerAdsBinding stickyAd;

  private FragmentSectionFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComponentFeedBinding feed, @NonNull RecyclerView rvSubSections,
      @NonNull IncludeBannerAdsBinding stickyAd) {
    this.rootView = rootView;
    this.feed = feed;
    this.rvSubSections = rvSubSections;
    this.stickyAd = stickyAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_section_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionFeedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feed;
      View feed = ViewBindings.findChildViewById(rootView, id);
      if (feed == null) {
        break missingId;
      }
      // Built as soon as the include is found, before rvSubSections is looked up. Any failure
      // inside the nested bind therefore surfaces ahead of a later missing ID here.
      ComponentFeedBinding binding_feed = ComponentFeedBinding.bind(feed);

      id = R.id.rvSubSections;
      RecyclerView rvSubSections = ViewBindings.findChildViewById(rootView, id);
      if (rvSubSections == null) {
        break missingId;
      }

      id = R.id.stickyAd;
      View stickyAd = ViewBindings.findChildViewById(rootView, id);
      if (stickyAd == null) {
        break missingId;
      }
      IncludeBannerAdsBinding binding_stickyAd = IncludeBannerAdsBinding.bind(stickyAd);

      // The root is cast only after every lookup succeeds. A wrong root type therefore shows up as
      // ClassCastException rather than as the missing-ID error.
      return new FragmentSectionFeedBinding((ConstraintLayout) rootView, binding_feed, rvSubSections,
          binding_stickyAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
