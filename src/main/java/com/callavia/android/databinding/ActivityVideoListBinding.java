/*
 * Binds the video list screen: an action bar, a description panel, a nested restricted section, a
 * row of image buttons, a video list, several text views and a media3 PlayerView, all under a
 * ConstraintLayout root. inflate builds the view tree and passes it to bind, which looks up each
 * view by id in declaration order and stops at the first absent one with a NullPointerException
 * naming it. The restricted section is wrapped by LayoutRestrictedBinding, so callers reach its
 * inner views through clRestricted rather than through a plain View. The root is exposed twice,
 * through getRoot() and as clMain.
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
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class ActivityVideoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clActionBar;

  @NonNull
  public final ConstraintLayout clDescription;

  /**
   * Same object as rootView: bind casts the root itself into this field instead of looking up a
   * child id.
   */
  @NonNull
  public final ConstraintLayout clMain;

  /**
   * Holds a nested binding, not a view; its views are reached through this object, and its root is
   * the view found under R.id.clRestricted.
   */
  @NonNull
  public final LayoutRestrictedBinding clRestricted;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBookmark;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivRepeat;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivShuffle;

  @NonNull
  public final RecyclerView rvVideos;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvFlags;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final PlayerView videoView;

  private ActivityVideoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clActionBar, @NonNull ConstraintLayout clDescription,
      @NonNull ConstraintLayout clMain, @NonNull LayoutRestrictedBinding clRestricted,
      @NonNull ImageView ivBack, @NonNull ImageView ivBookmark, @NonNull ImageView ivFullScreen,
      @NonNull ImageView ivLogo, @NonNull ImageView ivRepeat, @NonNull ImageView ivShare,
      @NonNull ImageView ivShuffle, @NonNull RecyclerView rvVideos, @NonNull TextView tvDate,
      @NonNull TextView tvDescription, @NonNull TextView tvFlags, @NonNull TextView tvSource,
      @NonNull TextView tvTitle, @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.clActionBar = clActionBar;
    this.clDescription = clDescription;
    this.clMain = clMain;
    this.clRestricted = clRestricted;
    this.ivBack = ivBack;
    this.ivBookmark = ivBookmark;
    this.ivFullScreen = ivFullScreen;
    this.ivLogo = ivLogo;
    this.ivRepeat = ivRepeat;
    this.ivShare = ivShare;
    this.ivShuffle = ivShuffle;
    this.rvVideos = rvVideos;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvFlags = tvFlags;
    this.tvSource = tvSource;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; attaching is left to the check below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoListBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.clActionBar;
      ConstraintLayout clActionBar = ViewBindings.findChildViewById(rootView, id);
      if (clActionBar == null) {
        break missingId;
      }

      id = R.id.clDescription;
      ConstraintLayout clDescription = ViewBindings.findChildViewById(rootView, id);
      if (clDescription == null) {
        break missingId;
      }

      // clMain is the root itself, so it is taken by a cast rather than a child lookup; a root
      // that is not a ConstraintLayout throws ClassCastException here, before the remaining
      // lookups run.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.clRestricted;
      // Found as a plain View, because only the nested binding built from it next needs its type.
      View clRestricted = ViewBindings.findChildViewById(rootView, id);
      if (clRestricted == null) {
        break missingId;
      }
      // Delegates to LayoutRestrictedBinding.bind for the nested section's own children; anything
      // it throws is not caught here and leaves this bind directly, skipping the missing-id
      // message below.
      LayoutRestrictedBinding binding_clRestricted = LayoutRestrictedBinding.bind(clRestricted);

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

      id = R.id.ivFullScreen;
      ImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivRepeat;
      ImageView ivRepeat = ViewBindings.findChildViewById(rootView, id);
      if (ivRepeat == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivShuffle;
      ImageView ivShuffle = ViewBindings.findChildViewById(rootView, id);
      if (ivShuffle == null) {
        break missingId;
      }

      id = R.id.rvVideos;
      RecyclerView rvVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvVideos == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvFlags;
      TextView tvFlags = ViewBindings.findChildViewById(rootView, id);
      if (tvFlags == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoView;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; many parameters share a type,
      // so a swap still compiles but wires the wrong view to a field.
      return new ActivityVideoListBinding((ConstraintLayout) rootView, clActionBar, clDescription,
          clMain, binding_clRestricted, ivBack, ivBookmark, ivFullScreen, ivLogo, ivRepeat,
          ivShare, ivShuffle, rvVideos, tvDate, tvDescription, tvFlags, tvSource, tvTitle,
          videoView);
    }
    // If every view through tvFlags is found but tvSource is not, id still holds R.id.tvSource and
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
