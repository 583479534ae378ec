/*
 * Ties the fragment_authentication layout to two Button, two ImageView and three TextView fields.
 * inflate builds the view tree from that layout and passes its root to bind, which looks up the
 * seven children by id in field order and constructs the instance only when every lookup returns a
 * view. The first null lookup ends binding with an exception naming that id.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class FragmentAuthenticationBinding implements ViewBinding {
  /**
   * Private root, returned as is by getRoot; bind fixes its type by casting to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bCreateAccount;

  @NonNull
  public final Button bLogin;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView tvAlreadyHaveAccount;

  @NonNull
  public final TextView tvLoginDescription;

  @NonNull
  public final TextView tvLoginTitle;

  /**
   * Stores the views without checks; bind is its only caller and passes only non-null views.
   */
  private FragmentAuthenticationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bCreateAccount, @NonNull Button bLogin, @NonNull ImageView ivLogo,
      @NonNull ImageView ivTop, @NonNull TextView tvAlreadyHaveAccount,
      @NonNull TextView tvLoginDescription, @NonNull TextView tvLoginTitle) {
    this.rootView = rootView;
    this.bCreateAccount = bCreateAccount;
    this.bLogin = bLogin;
    this.ivLogo = ivLogo;
    this.ivTop = ivTop;
    this.tvAlreadyHaveAccount = tvAlreadyHaveAccount;
    this.tvLoginDescription = tvLoginDescription;
    this.tvLoginTitle = tvLoginTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is neither attached nor given parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent, when present, just shapes layout params,
    // and addView below requires it non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the addView, so a missing child throws while the root is already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentAuthenticationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Buttons come first, then images, then text views; with ivLogo and tvLoginTitle both absent,
    // the message names ivLogo.
    missingId: {
      id = R.id.bCreateAccount;
      Button bCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (bCreateAccount == null) {
        break missingId;
      }

      id = R.id.bLogin;
      Button bLogin = ViewBindings.findChildViewById(rootView, id);
      if (bLogin == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tvAlreadyHaveAccount;
      TextView tvAlreadyHaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAlreadyHaveAccount == null) {
        break missingId;
      }

      id = R.id.tvLoginDescription;
      TextView tvLoginDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDescription == null) {
        break missingId;
      }

      id = R.id.tvLoginTitle;
      TextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root; any other root type throws ClassCastException here.
      return new FragmentAuthenticationBinding((ConstraintLayout) rootView, bCreateAccount, bLogin,
          ivLogo, ivTop, tvAlreadyHaveAccount, tvLoginDescription, tvLoginTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
