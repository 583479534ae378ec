/*
 * Binds the article_dynamic_series_image_layout layout, whose ConstraintLayout root holds a
 * DynamicChildView together with date, source and title TextViews, a share ImageButton and a
 * vertical line View. inflate creates the tree and forwards its root to bind. bind resolves six
 * ids in a fixed order, childView first and topVerticalLine last. It calls the private constructor
 * only when every lookup returned a view, so no field of a returned instance is null. Any gap
 * stops binding with a NullPointerException that names the missing id.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.articledetail.elements.DynamicChildView;
import com.callavia.android.R;

public final class ArticleDynamicSeriesImageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A project view type; this holder only looks it up and exposes it.
   */
  @NonNull
  public final DynamicChildView childView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final TextView sourceTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View topVerticalLine;

  private ArticleDynamicSeriesImageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull DynamicChildView childView, @NonNull TextView dateTextView,
      @NonNull ImageButton shareButton, @NonNull TextView sourceTextView,
      @NonNull TextView titleTextView, @NonNull View topVerticalLine) {
    this.rootView = rootView;
    this.childView = childView;
    this.dateTextView = dateTextView;
    this.shareButton = shareButton;
    this.sourceTextView = sourceTextView;
    this.titleTextView = titleTextView;
    this.topVerticalLine = topVerticalLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleDynamicSeriesImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result: no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleDynamicSeriesImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is this layout's root rather than parent.
    // attachToParent true then needs a non-null parent.
    View root = inflater.inflate(R.layout.article_dynamic_series_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleDynamicSeriesImageLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.childView;
      // Checked first, so its id is the one reported if it and later views are missing.
      DynamicChildView childView = ViewBindings.findChildViewById(rootView, id);
      if (childView == null) {
        break missingId;
      }

      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.sourceTextView;
      TextView sourceTextView = ViewBindings.findChildViewById(rootView, id);
      if (sourceTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.topVerticalLine;
      View topVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (topVerticalLine == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise bind fails here with
      // a ClassCastException.
      return new ArticleDynamicSeriesImageLayoutBinding((ConstraintLayout) rootView, childView,
          dateTextView, shareButton, sourceTextView, titleTextView, topVerticalLine);
    }
    // Example: a root lacking sourceTextView passes three checks and breaks at the fourth, so the
    // message carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
