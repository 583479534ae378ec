/*
 * Holds typed references to the views of the author screen layout. inflate builds the view tree
 * and passes its root to bind. bind looks up ten children by id in a fixed order and creates the
 * binding only when all of them exist. A missing view ends bind with a NullPointerException that
 * names that view, so a returned binding never has a null field.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityAuthorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clActionBar;

  /**
   * This is a CircleImageView from the hdodenhof library, so the layout must declare that type, or
   * a subclass of it, for this id; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvRecentlyPublished;

  @NonNull
  public final TextView tvByline;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvName;

  /**
   * Private: bind is the only way to create an instance, and it checks every argument first.
   */
  private ActivityAuthorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clActionBar, @NonNull CircleImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull ImageView ivFollow, @NonNull ImageView ivLogo,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvRecentlyPublished,
      @NonNull TextView tvByline, @NonNull TextView tvFollow, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clActionBar = clActionBar;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivFollow = ivFollow;
    this.ivLogo = ivLogo;
    this.progressBar = progressBar;
    this.rvRecentlyPublished = rvRecentlyPublished;
    this.tvByline = tvByline;
    this.tvFollow = tvFollow;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself; the parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_author, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, because addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthorBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    // Lookups run in declaration order; the first absent view decides the error, and the lookups
    // after it are never tried.
    missingId: {
      id = R.id.clActionBar;
      ConstraintLayout clActionBar = ViewBindings.findChildViewById(rootView, id);
      if (clActionBar == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFollow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvRecentlyPublished;
      RecyclerView rvRecentlyPublished = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentlyPublished == null) {
        break missingId;
      }

      id = R.id.tvByline;
      TextView tvByline = ViewBindings.findChildViewById(rootView, id);
      if (tvByline == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new ActivityAuthorBinding((ConstraintLayout) rootView, clActionBar, ivAvatar, ivBack,
          ivFollow, ivLogo, progressBar, rvRecentlyPublished, tvByline, tvFollow, tvName);
    }
    // Converts the numeric id of the failed lookup to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
