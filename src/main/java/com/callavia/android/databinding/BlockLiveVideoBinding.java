/*
 * Binds the live video block: a media player view, play and full-screen images, and two text
 * labels, plus a reference to the root under a second name. inflate builds the tree and hands it
 * to bind, which looks up each child in order and aborts on the first absent one. A successful
 * bind returns a binding whose fields are all non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class BlockLiveVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ConstraintLayout layoutLiveVideo;

  @NonNull
  public final PlayerView playerLive;

  @NonNull
  public final TextView tvLiveLabel;

  @NonNull
  public final TextView tvLiveText;

  private BlockLiveVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFullScreen, @NonNull ImageView ivPlay,
      @NonNull ConstraintLayout layoutLiveVideo, @NonNull PlayerView playerLive,
      @NonNull TextView tvLiveLabel, @NonNull TextView tvLiveText) {
    this.rootView = rootView;
    this.ivFullScreen = ivFullScreen;
    this.ivPlay = ivPlay;
    this.layoutLiveVideo = layoutLiveVideo;
    this.playerLive = playerLive;
    this.tvLiveLabel = tvLiveLabel;
    this.tvLiveText = tvLiveText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the addView that follows does so, and it throws
    // NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.block_live_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockLiveVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.ivFullScreen;
      ImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // Taken by casting the root instead of searching, since the child search only looks below
      // rootView; this step cannot break out, so id still names ivPlay until the playerLive lookup
      // replaces it.
      ConstraintLayout layoutLiveVideo = (ConstraintLayout) rootView;

      id = R.id.playerLive;
      PlayerView playerLive = ViewBindings.findChildViewById(rootView, id);
      if (playerLive == null) {
        break missingId;
      }

      id = R.id.tvLiveLabel;
      TextView tvLiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveLabel == null) {
        break missingId;
      }

      id = R.id.tvLiveText;
      TextView tvLiveText = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveText == null) {
        break missingId;
      }

      // rootView is cast twice, once above for layoutLiveVideo and again here; both casts yield
      // the same reference.
      return new BlockLiveVideoBinding((ConstraintLayout) rootView, ivFullScreen, ivPlay,
          layoutLiveVideo, playerLive, tvLiveLabel, tvLiveText);
    }
    // Example: if both images resolve but playerLive does not, the thrown message carries
    // playerLive's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
