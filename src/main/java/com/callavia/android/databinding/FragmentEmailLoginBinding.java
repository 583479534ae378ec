/*
 * Holds the email-login layout's root plus eleven views found by id: two buttons, an edit text,
 * two images, five text views and a nested ConstraintLayout. Either inflate overload creates the
 * tree and passes it to bind. bind looks up each view in a fixed order and builds the binding only
 * when all of them are present; otherwise it throws with the name of the first missing id. No
 * field here shares the root object, and the root is cast only when the binding is constructed.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class FragmentEmailLoginBinding implements ViewBinding {
  /**
   * This is the layout root that getRoot returns. It is a separate object from clEmailSent, which
   * is found among its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bOpenMail;

  @NonNull
  public final Button bSendEmail;

  /**
   * This ConstraintLayout is located below the root by id; it is not the root itself.
   */
  @NonNull
  public final ConstraintLayout clEmailSent;

  /**
   * Because the field is typed AppCompatEditText, the view with this id must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatEditText etEmail;

  @NonNull
  public final ImageView ivEmailSent;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final TextView labelEmail;

  @NonNull
  public final TextView tvEmailSentDescription;

  @NonNull
  public final TextView tvEmailSentTitle;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvReEnterEmail;

  private FragmentEmailLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button bOpenMail,
      @NonNull Button bSendEmail, @NonNull ConstraintLayout clEmailSent,
      @NonNull AppCompatEditText etEmail, @NonNull ImageView ivEmailSent,
      @NonNull ImageView ivTop, @NonNull TextView labelEmail,
      @NonNull TextView tvEmailSentDescription, @NonNull TextView tvEmailSentTitle,
      @NonNull TextView tvHeader, @NonNull TextView tvReEnterEmail) {
    this.rootView = rootView;
    this.bOpenMail = bOpenMail;
    this.bSendEmail = bSendEmail;
    this.clEmailSent = clEmailSent;
    this.etEmail = etEmail;
    this.ivEmailSent = ivEmailSent;
    this.ivTop = ivTop;
    this.labelEmail = labelEmail;
    this.tvEmailSentDescription = tvEmailSentDescription;
    this.tvEmailSentTitle = tvEmailSentTitle;
    this.tvHeader = tvHeader;
    this.tvReEnterEmail = tvReEnterEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result is unattached and the root's XML layout params
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind gets the layout root; the parent only shapes layout params.
    // addView follows if requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_email_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bOpenMail;
      // The generic lookup takes its type from the target variable. A view with this id but of
      // another class fails with ClassCastException rather than returning null.
      Button bOpenMail = ViewBindings.findChildViewById(rootView, id);
      if (bOpenMail == null) {
        break missingId;
      }

      id = R.id.bSendEmail;
      Button bSendEmail = ViewBindings.findChildViewById(rootView, id);
      if (bSendEmail == null) {
        break missingId;
      }

      id = R.id.clEmailSent;
      ConstraintLayout clEmailSent = ViewBindings.findChildViewById(rootView, id);
      if (clEmailSent == null) {
        break missingId;
      }

      id = R.id.etEmail;
      AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.ivEmailSent;
      ImageView ivEmailSent = ViewBindings.findChildViewById(rootView, id);
      if (ivEmailSent == null) {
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

      id = R.id.tvEmailSentDescription;
      TextView tvEmailSentDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailSentDescription == null) {
        break missingId;
      }

      id = R.id.tvEmailSentTitle;
      TextView tvEmailSentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailSentTitle == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvReEnterEmail;
      TextView tvReEnterEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvReEnterEmail == null) {
        break missingId;
      }

      // The root cast happens here, after all eleven lookups. A root of another type therefore
      // passes every lookup and fails only at this point.
      return new FragmentEmailLoginBinding((ConstraintLayout) rootView, bOpenMail, bSendEmail,
          clEmailSent, etEmail, ivEmailSent, ivTop, labelEmail, tvEmailSentDescription,
          tvEmailSentTitle, tvHeader, tvReEnterEmail);
    }
    // For example, if bOpenMail through labelEmail are all found but tvEmailSentDescription is
    // not, id still holds that id and the message names it; later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
