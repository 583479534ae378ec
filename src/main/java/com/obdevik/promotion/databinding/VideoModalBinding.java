/*
 * Holds typed references to the views of the video_modal layout: a ConstraintLayout root with
 * three buttons, a button group, a close image, a timeout text and a video view. An instance is
 * made either by inflating the layout through inflate or by wrapping an already inflated tree with
 * bind. Both paths end in bind, which looks up every child by id before building the object. If
 * any child is absent, it throws instead of returning a partly filled binding. The fields are
 * final, so each instance stays tied to the one view tree it was built from.
 */
package com.obdevik.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdevik.promotion.R;

public final class VideoModalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button accept;

  @NonNull
  public final Button button2;

  @NonNull
  public final LinearLayout buttonGroup;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Button decline;

  @NonNull
  public final TextView timeoutText;

  @NonNull
  public final VideoView videoView;

  private VideoModalBinding(@NonNull ConstraintLayout rootView, @NonNull Button accept,
      @NonNull Button button2, @NonNull LinearLayout buttonGroup, @NonNull ImageView close,
      @NonNull Button decline, @NonNull TextView timeoutText, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.accept = accept;
    this.button2 = button2;
    this.buttonGroup = buttonGroup;
    this.close = close;
    this.decline = decline;
    this.timeoutText = timeoutText;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The return type is narrowed from View to ConstraintLayout, so callers can use the root's
    // layout type without a cast.
    return rootView;
  }

  @NonNull
  public static VideoModalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the layout root's
    // XML layout attributes are not applied until some parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand rather than by the inflater, but parent is still passed so its
    // layout params are applied. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.video_modal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoModalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.accept;
      Button accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.buttonGroup;
      LinearLayout buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.decline;
      Button decline = ViewBindings.findChildViewById(rootView, id);
      if (decline == null) {
        break missingId;
      }

      id = R.id.timeoutText;
      TextView timeoutText = ViewBindings.findChildViewById(rootView, id);
      if (timeoutText == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast expects the view passed to bind to be the layout's ConstraintLayout root; any
      // other root type throws ClassCastException here.
      return new VideoModalBinding((ConstraintLayout) rootView, accept, button2, buttonGroup, close,
          decline, timeoutText, videoView);
    }
    // id still holds the last id assigned, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
