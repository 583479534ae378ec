/*
 * Binds the article_child_view layout, which is inflated into a caller-supplied parent rather than
 * returned as a root of its own. Its thirteen children cover audio controls, thumbnail and info
 * images, several texts, a placeholder, a VideoPlayerView and a WebView. inflate puts the layout
 * into parent and then binds parent itself, so getRoot returns that parent. bind checks every
 * child in a fixed order and builds the holder only when all are present.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.mediaplayer.VideoPlayerView;
import com.callavia.android.R;

public final class ArticleChildViewBinding implements ViewBinding {
  /**
   * Plain View rather than ConstraintLayout because it is the view passed to bind, which after
   * inflate is the caller's parent.
   */
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout found by id among the children, not the root.
   */
  @NonNull
  public final ConstraintLayout clAudio;

  @NonNull
  public final AppCompatImageView ivAudioPlay;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvAudioTitle;

  @NonNull
  public final TextView tvChildByline;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final View vPlaceholder;

  @NonNull
  public final VideoPlayerView videoView;

  @NonNull
  public final WebView webView;

  private ArticleChildViewBinding(@NonNull View rootView, @NonNull ConstraintLayout clAudio,
      @NonNull AppCompatImageView ivAudioPlay, @NonNull ImageView ivInfo,
      @NonNull ImageView ivThumb, @NonNull SeekBar seekBar, @NonNull TextView tvAudioTitle,
      @NonNull TextView tvChildByline, @NonNull TextView tvContent, @NonNull TextView tvLength,
      @NonNull TextView tvPosition, @NonNull View vPlaceholder, @NonNull VideoPlayerView videoView,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.clAudio = clAudio;
    this.ivAudioPlay = ivAudioPlay;
    this.ivInfo = ivInfo;
    this.ivThumb = ivThumb;
    this.seekBar = seekBar;
    this.tvAudioTitle = tvAudioTitle;
    this.tvChildByline = tvChildByline;
    this.tvContent = tvContent;
    this.tvLength = tvLength;
    this.tvPosition = tvPosition;
    this.vPlaceholder = vPlaceholder;
    this.videoView = videoView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate, this is the caller's parent, not a view created from this layout.
    return rootView;
  }

  @NonNull
  public static ArticleChildViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite @NonNull, since the annotation is not enforced at runtime.
    // Failing here happens before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the layout's views become part of
    // parent at once and there is no separate attach step.
    inflater.inflate(R.layout.article_child_view, parent);
    // Binding parent rather than an inflated root means the lookups search everything under
    // parent.
    return bind(parent);
  }

  @NonNull
  public static ArticleChildViewBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.clAudio;
      ConstraintLayout clAudio = ViewBindings.findChildViewById(rootView, id);
      if (clAudio == null) {
        break missingId;
      }

      id = R.id.ivAudioPlay;
      AppCompatImageView ivAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioPlay == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvAudioTitle;
      TextView tvAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTitle == null) {
        break missingId;
      }

      id = R.id.tvChildByline;
      TextView tvChildByline = ViewBindings.findChildViewById(rootView, id);
      if (tvChildByline == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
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

      id = R.id.vPlaceholder;
      View vPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceholder == null) {
        break missingId;
      }

      id = R.id.videoView;
      // The view with this id must be a VideoPlayerView, or assigning the generic lookup's result
      // fails with a ClassCastException.
      VideoPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // No cast is needed, since the root is kept as a plain View.
      return new ArticleChildViewBinding(rootView, clAudio, ivAudioPlay, ivInfo, ivThumb, seekBar,
          tvAudioTitle, tvChildByline, tvContent, tvLength, tvPosition, vPlaceholder, videoView,
          webView);
    }
    // Thirteen lookups precede this, so the reported id is the earliest missing one in the order
    // from clAudio to webView. For example, a layout lacking only seekBar and webView reports
    // seekBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
