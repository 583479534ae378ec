/*
 * Holds the eight views of the interstitial layout, three buttons, two images, two texts and the
 * button group, as typed fields next to the ConstraintLayout root. Both inflate forms end in bind,
 * which checks the ids in field order from accept to timeoutText. The binding exists only once all
 * eight are found; the first absent id ends the search and is named in a NullPointerException, so
 * a layout missing both close and legal reports close.
 */
package com.obdevik.promotion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obdevik.promotion.R;

public final class InterstitialBinding implements ViewBinding {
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
  public final ImageView imageView;

  @NonNull
  public final TextView legal;

  @NonNull
  public final TextView timeoutText;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private InterstitialBinding(@NonNull ConstraintLayout rootView, @NonNull Button accept,
      @NonNull Button button2, @NonNull LinearLayout buttonGroup, @NonNull ImageView close,
      @NonNull Button decline, @NonNull ImageView imageView, @NonNull TextView legal,
      @NonNull TextView timeoutText) {
    this.rootView = rootView;
    this.accept = accept;
    this.button2 = button2;
    this.buttonGroup = buttonGroup;
    this.close = close;
    this.decline = decline;
    this.imageView = imageView;
    this.legal = legal;
    this.timeoutText = timeoutText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InterstitialBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root takes no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InterstitialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached even when attaching is asked, so the parent serves only for layout params
    // until the addView below.
    View root = inflater.inflate(R.layout.interstitial, parent, false);
    // attachToParent true requires a parent: with a null parent, addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InterstitialBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.accept;
      // The lookup searches the root's children and their descendants, not the root itself.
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

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.legal;
      TextView legal = ViewBindings.findChildViewById(rootView, id);
      if (legal == null) {
        break missingId;
      }

      id = R.id.timeoutText;
      TextView timeoutText = ViewBindings.findChildViewById(rootView, id);
      if (timeoutText == null) {
        break missingId;
      }

      // The cast relies on the interstitial layout's root being a ConstraintLayout.
      return new InterstitialBinding((ConstraintLayout) rootView, accept, button2, buttonGroup,
          close, decline, imageView, legal, timeoutText);
    }
    // getResourceName gives the full package:id/entry name, for example one ending in
    // id/timeoutText when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
