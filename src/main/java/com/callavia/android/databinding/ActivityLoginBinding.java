/*
 * Binds the activity_login layout into one object that holds its ConstraintLayout root and twenty
 * child views, typed as buttons, a check box, edit texts, images, labels, a TextInputLayout, a
 * progress bar and text views. The two inflate methods create the layout and hand it to bind. bind
 * looks the views up one at a time and passes them, in field order, to the private constructor. A
 * layout lacking any one of them never yields an instance: bind throws a NullPointerException that
 * names the id of the first view not found.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

import com.google.android.material.textfield.TextInputLayout;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, as ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Like every field below, this is set once in the constructor, is non-null after bind succeeds,
   * and belongs to this one inflated view tree.
   */
  @NonNull
  public final Button bEmailLogin;

  @NonNull
  public final Button bLogin;

  @NonNull
  public final CheckBox cbRememberMe;

  @NonNull
  public final ConstraintLayout clActionBar;

  /**
   * The three edit fields are typed AppCompatEditText, so the layout must use that class or a
   * subclass at these ids; a plain EditText throws a ClassCastException in bind.
   */
  @NonNull
  public final AppCompatEditText etConfirmPassword;

  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView labelConfirmPassword;

  @NonNull
  public final TextView labelEmail;

  @NonNull
  public final TextView labelPassword;

  @NonNull
  public final TextInputLayout layoutTextInputConfirmPassword;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCreateAccount;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvOr;

  @NonNull
  public final TextView tvResetPassword;

  /**
   * The parameter order matches the field order. bind must pass the views in exactly this order,
   * because many share a type and a swapped pair would still compile.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button bEmailLogin,
      @NonNull Button bLogin, @NonNull CheckBox cbRememberMe,
      @NonNull ConstraintLayout clActionBar, @NonNull AppCompatEditText etConfirmPassword,
      @NonNull AppCompatEditText etEmail, @NonNull AppCompatEditText etPassword,
      @NonNull ImageView ivBack, @NonNull ImageView ivLogo, @NonNull ImageView ivTop,
      @NonNull TextView labelConfirmPassword, @NonNull TextView labelEmail,
      @NonNull TextView labelPassword, @NonNull TextInputLayout layoutTextInputConfirmPassword,
      @NonNull ProgressBar progressBar, @NonNull TextView tvCreateAccount,
      @NonNull TextView tvForgotPassword, @NonNull TextView tvLogin, @NonNull TextView tvOr,
      @NonNull TextView tvResetPassword) {
    this.rootView = rootView;
    this.bEmailLogin = bEmailLogin;
    this.bLogin = bLogin;
    this.cbRememberMe = cbRememberMe;
    this.clActionBar = clActionBar;
    this.etConfirmPassword = etConfirmPassword;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.ivTop = ivTop;
    this.labelConfirmPassword = labelConfirmPassword;
    this.labelEmail = labelEmail;
    this.labelPassword = labelPassword;
    this.layoutTextInputConfirmPassword = layoutTextInputConfirmPassword;
    this.progressBar = progressBar;
    this.tvCreateAccount = tvCreateAccount;
    this.tvForgotPassword = tvForgotPassword;
    this.tvLogin = tvLogin;
    this.tvOr = tvOr;
    this.tvResetPassword = tvResetPassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind received, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent still supplies layout params; it is attached by hand just
    // below only when asked.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      // The lookups run in alphabetical id order, which is also the order failures are found in.
      // For example, if both etEmail and tvOr are missing, the message names etEmail.
      id = R.id.bEmailLogin;
      Button bEmailLogin = ViewBindings.findChildViewById(rootView, id);
      if (bEmailLogin == null) {
        break missingId;
      }

      id = R.id.bLogin;
      Button bLogin = ViewBindings.findChildViewById(rootView, id);
      if (bLogin == null) {
        break missingId;
      }

      id = R.id.cbRememberMe;
      CheckBox cbRememberMe = ViewBindings.findChildViewById(rootView, id);
      if (cbRememberMe == null) {
        break missingId;
      }

      id = R.id.clActionBar;
      ConstraintLayout clActionBar = ViewBindings.findChildViewById(rootView, id);
      if (clActionBar == null) {
        break missingId;
      }

      id = R.id.etConfirmPassword;
      AppCompatEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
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

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      id = R.id.labelConfirmPassword;
      TextView labelConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (labelConfirmPassword == null) {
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

      id = R.id.layoutTextInputConfirmPassword;
      // The generic lookup is cast when assigned, so a view of another class at this id throws a
      // ClassCastException rather than the missing-view error.
      TextInputLayout layoutTextInputConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextInputConfirmPassword == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCreateAccount;
      TextView tvCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateAccount == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvOr;
      TextView tvOr = ViewBindings.findChildViewById(rootView, id);
      if (tvOr == null) {
        break missingId;
      }

      id = R.id.tvResetPassword;
      TextView tvResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPassword == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast requires the layout's root to be
      // a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, bEmailLogin, bLogin,
          cbRememberMe, clActionBar, etConfirmPassword, etEmail, etPassword, ivBack, ivLogo, ivTop,
          labelConfirmPassword, labelEmail, labelPassword, layoutTextInputConfirmPassword,
          progressBar, tvCreateAccount, tvForgotPassword, tvLogin, tvOr, tvResetPassword);
    }
    // Reached only through break, with id still holding the failed lookup. getResourceName gives
    // its full name, in the form package:id/tvOr, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing in bind catches this, so it reaches the caller of bind or inflate, and no binding
    // object exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
