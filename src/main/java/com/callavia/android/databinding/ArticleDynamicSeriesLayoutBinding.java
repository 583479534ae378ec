/*
 * Binds the views of the article_dynamic_series_layout resource. It either inflates the layout or
 * takes a root that is already inflated, looks up eight required child views by id, and keeps them
 * in final public fields next to the root. Both inflate overloads end in bind, so every instance
 * has passed the same lookups. A layout lacking any of the ids yields a NullPointerException
 * naming that id instead of an instance.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class ArticleDynamicSeriesLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final TextView sourceTextView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final View topVerticalLine;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvReadMore;

  /**
   * Private, so instances come only from bind after each view has been found. The fields are final
   * and never reassigned.
   */
  private ArticleDynamicSeriesLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dateTextView, @NonNull ImageView imageView,
      @NonNull ImageButton shareButton, @NonNull TextView sourceTextView,
      @NonNull TextView titleTextView, @NonNull View topVerticalLine, @NonNull TextView tvAbout,
      @NonNull TextView tvReadMore) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.imageView = imageView;
    this.shareButton = shareButton;
    this.sourceTextView = sourceTextView;
    this.titleTextView = titleTextView;
    this.topVerticalLine = topVerticalLine;
    this.tvAbout = tvAbout;
    this.tvReadMore = tvReadMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleDynamicSeriesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's own layout_* attributes are not resolved
    // against any parent, and the caller adds the root wherever it needs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleDynamicSeriesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root. Attaching
    // stays false here and is done by addView below, so bind always receives the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.article_dynamic_series_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleDynamicSeriesLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    // id is declared without a value, but every break follows an assignment to it, so the compiler
    // accepts its use after the block.
    missingId: {
      id = R.id.dateTextView;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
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

      id = R.id.tvAbout;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      // The field tvReadMore comes from the id tv_read_more. The lookup order decides which id is
      // reported when several are missing: with both tvAbout and tv_read_more absent, the message
      // names tvAbout.
      id = R.id.tv_read_more;
      TextView tvReadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvReadMore == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ArticleDynamicSeriesLayoutBinding((ConstraintLayout) rootView, dateTextView,
          imageView, shareButton, sourceTextView, titleTextView, topVerticalLine, tvAbout,
          tvReadMore);
    }
    // Reached only by a break. getResourceName turns the int id into its full name, of the form
    // package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
