/*
 * Ties the dialog_simple_message layout to three Button fields and two TextView fields. inflate
 * builds the view tree and passes its root to bind, which looks up the five children by id and
 * builds the instance only if none is missing.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class DialogSimpleMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bNeutral;

  @NonNull
  public final Button bNo;

  @NonNull
  public final Button bYes;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvMessage;

  /**
   * Only stores the views; all checking happens in bind, its only caller.
   */
  private DialogSimpleMessageBinding(@NonNull ConstraintLayout rootView, @NonNull Button bNeutral,
      @NonNull Button bNo, @NonNull Button bYes, @NonNull TextView tvHeader,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.bNeutral = bNeutral;
    this.bNo = bNo;
    this.bYes = bYes;
    this.tvHeader = tvHeader;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimpleMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root keeps no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSimpleMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView leaves attaching to this method; with
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_simple_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimpleMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // The buttons are looked up before the text views, so when bYes and tvMessage are both absent
    // the message names bYes.
    missingId: {
      id = R.id.bNeutral;
      Button bNeutral = ViewBindings.findChildViewById(rootView, id);
      if (bNeutral == null) {
        break missingId;
      }

      id = R.id.bNo;
      Button bNo = ViewBindings.findChildViewById(rootView, id);
      if (bNo == null) {
        break missingId;
      }

      id = R.id.bYes;
      Button bYes = ViewBindings.findChildViewById(rootView, id);
      if (bYes == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws ClassCastException for any other root
      // type.
      return new DialogSimpleMessageBinding((ConstraintLayout) rootView, bNeutral, bNo, bYes,
          tvHeader, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports just one missing id per call, even if several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
