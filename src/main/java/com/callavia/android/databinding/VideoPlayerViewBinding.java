/*
 * Binds a video player block made of fullscreen, play and thumbnail icons plus a media3
 * PlayerView, whose views are inflated directly into a caller's container. There is no standalone
 * inflate here. The single inflate overload requires a parent, adds the layout's views to it and
 * binds the parent itself as the root. bind finds the four views by id in turn and fails on the
 * first absent one.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class VideoPlayerViewBinding implements ViewBinding {
  /**
   * Typed as plain View: it is whatever container inflate was given, or whatever view bind was
   * called with.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final PlayerView videoView;

  private VideoPlayerViewBinding(@NonNull View rootView, @NonNull ImageView ivFullScreen,
      @NonNull ImageView ivPlay, @NonNull ImageView ivThumbnail, @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.ivFullScreen = ivFullScreen;
    this.ivPlay = ivPlay;
    this.ivThumbnail = ivThumbnail;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with an exception naming it, since the views need a container
    // to go into and to be looked up from.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent. That is why parent, not the value
    // inflate returns, is passed to bind.
    inflater.inflate(R.layout.video_player_view, parent);
    return bind(parent);
  }

  @NonNull
  public static VideoPlayerViewBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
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

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.videoView;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // No cast on the root, so any view containing the four ids can be bound.
      return new VideoPlayerViewBinding(rootView, ivFullScreen, ivPlay, ivThumbnail, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
