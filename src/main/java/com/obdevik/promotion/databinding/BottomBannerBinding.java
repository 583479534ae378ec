/*
 * Holds the views of the bottom_banner layout as typed fields beside its ConstraintLayout root.
 * Both inflate forms inflate the layout, add it to the parent only when asked, and pass the root
 * to bind, which looks up decline, imageView, message and title in that order. The binding is
 * built only once all four are found; the first one missing stops the lookup and is reported by
 * resource name in a NullPointerException.
 */
package com.obdevik.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdevik.promotion.R;

public final class BottomBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView decline;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private BottomBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView decline,
      @NonNull ImageView imageView, @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.decline = decline;
    this.imageView = imageView;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's own layout_ attributes are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached here, so the parent only supplies layout params; with attachToParent true the
    // parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.bottom_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.decline;
      ImageView decline = ViewBindings.findChildViewById(rootView, id);
      if (decline == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new BottomBannerBinding((ConstraintLayout) rootView, decline, imageView, message, title);
    }
    // The name comes in the package:id/entry form, so a missing title is reported ending in
    // id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
