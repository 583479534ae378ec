/*
 * Holds direct, typed references to the views of the article detail layout, so callers do not
 * repeat id lookups. Either inflate overload builds the layout's view tree and hands its root to
 * bind. bind finds each required child by id, wraps the two included layouts in their own
 * bindings, and creates the binding through the private constructor. If any required view is
 * absent, bind throws instead of returning a partial binding, so every public field is non-null
 * once an instance exists.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class ActivityArticleDetailBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; bind gets it by casting the view it was
   * given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clActionBar;

  @NonNull
  public final ConstraintLayout clNavigation;

  /**
   * A binding for an included layout rather than a raw view; the views inside that layout are
   * reached through it.
   */
  @NonNull
  public final LayoutRestrictedBinding clRestricted;

  /**
   * Built from the view with id include_ad, whose resource name differs in style from this field's
   * name.
   */
  @NonNull
  public final IncludeBannerAdsBinding includeAd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBookmark;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ImageView ivNext;

  /**
   * Filled from the view whose id is iv_previous.
   */
  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvTextSize;

  /**
   * Private, so instances come only from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityArticleDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clActionBar, @NonNull ConstraintLayout clNavigation,
      @NonNull LayoutRestrictedBinding clRestricted, @NonNull IncludeBannerAdsBinding includeAd,
      @NonNull ImageView ivBack, @NonNull ImageView ivBookmark, @NonNull ImageView ivHome,
      @NonNull ImageView ivNext, @NonNull ImageView ivPrevious, @NonNull ImageView ivShare,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvContent, @NonNull TextView tvCount,
      @NonNull TextView tvTextSize) {
    this.rootView = rootView;
    this.clActionBar = clActionBar;
    this.clNavigation = clNavigation;
    this.clRestricted = clRestricted;
    this.includeAd = includeAd;
    this.ivBack = ivBack;
    this.ivBookmark = ivBookmark;
    this.ivHome = ivHome;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.ivShare = ivShare;
    this.progressBar = progressBar;
    this.rvContent = rvContent;
    this.tvCount = tvCount;
    this.tvTextSize = tvTextSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself rather than the parent;
    // passing parent still lets the root's layout params be built for that container.
    View root = inflater.inflate(R.layout.activity_article_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArticleDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    // Views are checked in a fixed order, so when several are absent the error names the earliest
    // one in this sequence, for example clActionBar rather than tvTextSize.
    missingId: {
      id = R.id.clActionBar;
      ConstraintLayout clActionBar = ViewBindings.findChildViewById(rootView, id);
      if (clActionBar == null) {
        break missingId;
      }

      id = R.id.clNavigation;
      ConstraintLayout clNavigation = ViewBindings.findChildViewById(rootView, id);
      if (clNavigation == null) {
        break missingId;
      }

      id = R.id.clRestricted;
      View clRestricted = ViewBindings.findChildViewById(rootView, id);
      if (clRestricted == null) {
        break missingId;
      }
      // The included layout is wrapped only after its root is found, so a missing include reports
      // the clRestricted id.
      LayoutRestrictedBinding binding_clRestricted = LayoutRestrictedBinding.bind(clRestricted);

      id = R.id.include_ad;
      View includeAd = ViewBindings.findChildViewById(rootView, id);
      if (includeAd == null) {
        break missingId;
      }
      IncludeBannerAdsBinding binding_includeAd = IncludeBannerAdsBinding.bind(includeAd);

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBookmark;
      ImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvTextSize;
      TextView tvTextSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTextSize == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout, even when every child was found.
      return new ActivityArticleDetailBinding((ConstraintLayout) rootView, clActionBar,
          clNavigation, binding_clRestricted, binding_includeAd, ivBack, ivBookmark, ivHome, ivNext,
          ivPrevious, ivShare, progressBar, rvContent, tvCount, tvTextSize);
    }
    // getResourceName returns the full package:type/entry name, so the message names the view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned in this case; the exception reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
