/*
 * Binds the dialog_fullscreen_video layout: a ConstraintLayout root holding an ImageView ivClose
 * and a media3 PlayerView. bind checks ivClose first and then vv_fullscreen, throwing
 * NullPointerException with the name of the first missing id. Only when both are found is the root
 * cast and the binding built. The binding just references the PlayerView; no player is attached to
 * it here.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class DialogFullscreenVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final PlayerView vvFullscreen;

  private DialogFullscreenVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull PlayerView vvFullscreen) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.vvFullscreen = vvFullscreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullscreenVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fullscreen_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullscreenVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The resource id is vv_fullscreen while the field is vvFullscreen, so search the layout for
      // the snake-case name when renaming either.
      id = R.id.vv_fullscreen;
      PlayerView vvFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (vvFullscreen == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes both lookups and then throws
      // ClassCastException here.
      return new DialogFullscreenVideoBinding((ConstraintLayout) rootView, ivClose, vvFullscreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
