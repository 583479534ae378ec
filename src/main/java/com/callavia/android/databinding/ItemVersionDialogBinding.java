/*
 * Binds the item_version_dialog layout, a ConstraintLayout root holding two TextViews. Both
 * inflate overloads produce the tree and call bind, which also wraps a tree inflated elsewhere.
 * bind finds each child by id in turn and builds the holder only when both are found; otherwise it
 * throws a NullPointerException that names the missing id.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class ItemVersionDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvVersionName;

  @NonNull
  public final TextView tvVersionSummary;

  private ItemVersionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvVersionName, @NonNull TextView tvVersionSummary) {
    this.rootView = rootView;
    this.tvVersionName = tvVersionName;
    this.tvVersionSummary = tvVersionSummary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVersionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVersionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so the inflater uses the parent only to build layout
    // parameters; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_version_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVersionDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      // tvVersionName is checked first, so if both text views are missing, only tvVersionName is
      // reported.
      id = R.id.tvVersionName;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.tvVersionSummary;
      TextView tvVersionSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionSummary == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ItemVersionDialogBinding((ConstraintLayout) rootView, tvVersionName,
          tvVersionSummary);
    }
    // getResourceName gives a name of the form package:id/entry, so the message names the view
    // rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
