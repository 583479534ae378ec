/*
 * Binds the dialog_audio_player layout, a ConstraintLayout root with fifteen required children.
 * They are a nested ConstraintLayout clMain, four image views including the AppCompatImageView
 * ivPlay, a ProgressBar, a RecyclerView, a SeekBar and seven TextViews. Either inflate overload
 * builds the tree and passes its root to bind, which looks the children up in a fixed order and
 * returns a holder of all of them with the root. The first id not found ends bind with a
 * NullPointerException naming it, and no holder is returned in that case.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class DialogAudioPlayerBinding implements ViewBinding {
  /**
   * The root view passed to bind; getRoot returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout inside the root, distinct from rootView. Both are kept.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivBookmark;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvCards;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvForward;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and called only by bind once all fifteen views are found, so no field is ever null.
   */
  private DialogAudioPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivBookmark,
      @NonNull AppCompatImageView ivPlay, @NonNull ImageView ivShare, @NonNull ImageView ivThumb,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvCards, @NonNull SeekBar seekBar,
      @NonNull TextView tvBack, @NonNull TextView tvDescription, @NonNull TextView tvForward,
      @NonNull TextView tvLength, @NonNull TextView tvPosition, @NonNull TextView tvSource,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivBookmark = ivBookmark;
    this.ivPlay = ivPlay;
    this.ivShare = ivShare;
    this.ivThumb = ivThumb;
    this.progressBar = progressBar;
    this.rvCards = rvCards;
    this.seekBar = seekBar;
    this.tvBack = tvBack;
    this.tvDescription = tvDescription;
    this.tvForward = tvForward;
    this.tvLength = tvLength;
    this.tvPosition = tvPosition;
    this.tvSource = tvSource;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root instead of the parent. parent
    // still lends layout params. When attachToParent is true, addView does the attaching, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioPlayerBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    // Ids are tried in the order clMain, ivBookmark, ivPlay, ivShare, ivThumb, progressBar,
    // rvCards, seekBar, then the TextViews. So if both seekBar and tvTitle are absent, the
    // exception names seekBar.
    missingId: {
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.ivBookmark;
      ImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      // The declared type decides the cast of the generic result. A view with id ivPlay that is
      // not an AppCompatImageView throws ClassCastException here rather than NullPointerException.
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvCards;
      RecyclerView rvCards = ViewBindings.findChildViewById(rootView, id);
      if (rvCards == null) {
        break missingId;
      }

      id = R.id.seekBar;
      // The SeekBar is checked before the TextViews, so if it is missing none of the TextViews are
      // looked up.
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvForward;
      TextView tvForward = ViewBindings.findChildViewById(rootView, id);
      if (tvForward == null) {
        break missingId;
      }

      id = R.id.tvLength;
      TextView tvLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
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

      // The root must be a ConstraintLayout for this cast to pass.
      return new DialogAudioPlayerBinding((ConstraintLayout) rootView, clMain, ivBookmark, ivPlay,
          ivShare, ivThumb, progressBar, rvCards, seekBar, tvBack, tvDescription, tvForward,
          tvLength, tvPosition, tvSource, tvTitle);
    }
    // Reached only through a break. getResourceName gives the id's full name, package:id/entry,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
