/*
 * Binds the fragment_sign_up layout and exposes three edit fields, their labels, two
 * TextInputLayout wrappers, a CheckBox, a Button, an ImageView and a header TextView as typed
 * fields. inflate builds the tree and defers to bind. bind resolves each required ID in field
 * order and constructs the binding only after all twelve are found. The first absent ID aborts
 * with a NullPointerException whose message carries that ID's resource name.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.callavia.android.R;

public final class FragmentSignUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bSignUp;

  @NonNull
  public final CheckBox cbRememberMe;

  /**
   * Typed as AppCompatEditText, so the view under each of these IDs must be that class or a
   * subclass. The lookup result is cast on assignment in bind, and a view of another class throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatEditText etRepeatPassword;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView labelEmail;

  @NonNull
  public final TextView labelPassword;

  @NonNull
  public final TextView labelRepeatPassword;

  @NonNull
  public final TextInputLayout layoutTextInputPassword;

  @NonNull
  public final TextInputLayout layoutTextInputRepeatPassword;

  @NonNull
  public final TextView tvHeader;

  private FragmentSignUpBinding(@NonNull ConstraintLayout rootView, @NonNull Button bSignUp,
      @NonNull CheckBox cbRememberMe, @NonNull AppCompatEditText etEmail,
      @NonNull AppCompatEditText etPassword, @NonNull AppCompatEditText etRepeatPassword,
      @NonNull ImageView ivTop, @NonNull TextView labelEmail, @NonNull TextView labelPassword,
      @NonNull TextView labelRepeatPassword, @NonNull TextInputLayout layoutTextInputPassword,
      @NonNull TextInputLayout layoutTextInputRepeatPassword, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.bSignUp = bSignUp;
    this.cbRememberMe = cbRememberMe;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.etRepeatPassword = etRepeatPassword;
    this.ivTop = ivTop;
    this.labelEmail = labelEmail;
    this.labelPassword = labelPassword;
    this.labelRepeatPassword = labelRepeatPassword;
    this.layoutTextInputPassword = layoutTextInputPassword;
    this.layoutTextInputRepeatPassword = layoutTextInputRepeatPassword;
    this.tvHeader = tvHeader;
  }

  /**
   * Returns the root typed as ConstraintLayout, the same object bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params that suit parent without attaching
    // it. If attachment is requested, it happens in the next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each one overwrites id first. With labelEmail and tvHeader
    // both absent, the block exits at labelEmail and the message names it.
    missingId: {
      id = R.id.bSignUp;
      Button bSignUp = ViewBindings.findChildViewById(rootView, id);
      if (bSignUp == null) {
        break missingId;
      }

      id = R.id.cbRememberMe;
      CheckBox cbRememberMe = ViewBindings.findChildViewById(rootView, id);
      if (cbRememberMe == null) {
        break missingId;
      }

      id = R.id.etEmail;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPassword;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etRepeatPassword;
      AppCompatEditText etRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (etRepeatPassword == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.labelEmail;
      TextView labelEmail = ViewBindings.findChildViewById(rootView, id);
      if (labelEmail == null) {
        break missingId;
      }

      id = R.id.labelPassword;
      TextView labelPassword = ViewBindings.findChildViewById(rootView, id);
      if (labelPassword == null) {
        break missingId;
      }

      id = R.id.labelRepeatPassword;
      TextView labelRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (labelRepeatPassword == null) {
        break missingId;
      }

      id = R.id.layoutTextInputPassword;
      // findChildViewById searches nested descendants too, so a TextInputLayout placed deep inside
      // the root is still found by its ID.
      TextInputLayout layoutTextInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextInputPassword == null) {
        break missingId;
      }

      id = R.id.layoutTextInputRepeatPassword;
      TextInputLayout layoutTextInputRepeatPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextInputRepeatPassword == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all twelve lookups pass, so a root of
      // another type throws ClassCastException here.
      return new FragmentSignUpBinding((ConstraintLayout) rootView, bSignUp, cbRememberMe, etEmail,
          etPassword, etRepeatPassword, ivTop, labelEmail, labelPassword, labelRepeatPassword,
          layoutTextInputPassword, layoutTextInputRepeatPassword, tvHeader);
    }
    // The resolved name replaces the bare integer ID in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
