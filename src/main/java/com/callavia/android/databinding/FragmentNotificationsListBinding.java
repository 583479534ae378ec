/*
 * Gives typed, final references to the views of the fragment_notifications_list layout, whose root
 * is a ConstraintLayout. Both inflate methods end in bind, which resolves eight child views by id
 * in a fixed order, takes clMain from the root itself, and then calls the private constructor. The
 * first id that cannot be found aborts binding with a NullPointerException that names it. No state
 * is kept beyond the references set in the constructor.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class FragmentNotificationsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bSubscribe;

  /**
   * Same object as the view returned by getRoot, not a separate child.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clSubscribe;

  @NonNull
  public final ImageView ivSubscribe;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvNotifications;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHeaderDescription;

  @NonNull
  public final TextView tvSubscribeDescription;

  @NonNull
  public final TextView tvSubscribeHeader;

  /**
   * Private; bind is the only caller, and it has verified every argument first.
   */
  private FragmentNotificationsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bSubscribe, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clSubscribe, @NonNull ImageView ivSubscribe,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvNotifications,
      @NonNull TextView tvHeader, @NonNull TextView tvHeaderDescription,
      @NonNull TextView tvSubscribeDescription, @NonNull TextView tvSubscribeHeader) {
    this.rootView = rootView;
    this.bSubscribe = bSubscribe;
    this.clMain = clMain;
    this.clSubscribe = clSubscribe;
    this.ivSubscribe = ivSubscribe;
    this.progressBar = progressBar;
    this.rvNotifications = rvNotifications;
    this.tvHeader = tvHeader;
    this.tvHeaderDescription = tvHeaderDescription;
    this.tvSubscribeDescription = tvSubscribeDescription;
    this.tvSubscribeHeader = tvSubscribeHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's layout params only; attaching, if requested, happens below
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_notifications_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsListBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    // A failed lookup breaks out of this labeled block to the throw after it; success returns from
    // inside the block.
    missingId: {
      id = R.id.bSubscribe;
      Button bSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (bSubscribe == null) {
        break missingId;
      }

      // The root is used directly instead of being looked up, so id is not updated here. A root
      // that is not a ConstraintLayout fails at this cast with ClassCastException before any later
      // lookup runs.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.clSubscribe;
      ConstraintLayout clSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (clSubscribe == null) {
        break missingId;
      }

      id = R.id.ivSubscribe;
      ImageView ivSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribe == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvNotifications;
      RecyclerView rvNotifications = ViewBindings.findChildViewById(rootView, id);
      if (rvNotifications == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvHeaderDescription;
      TextView tvHeaderDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderDescription == null) {
        break missingId;
      }

      id = R.id.tvSubscribeDescription;
      TextView tvSubscribeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeDescription == null) {
        break missingId;
      }

      id = R.id.tvSubscribeHeader;
      TextView tvSubscribeHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeHeader == null) {
        break missingId;
      }

      // rootView and clMain are passed as the same object, so the private root field and the
      // public clMain field refer to one view.
      return new FragmentNotificationsListBinding((ConstraintLayout) rootView, bSubscribe, clMain,
          clSubscribe, ivSubscribe, progressBar, rvNotifications, tvHeader, tvHeaderDescription,
          tvSubscribeDescription, tvSubscribeHeader);
    }
    // The message names the first id that failed. For example, if only progressBar were absent,
    // bSubscribe, clSubscribe and ivSubscribe resolve, id stays at R.id.progressBar, and the text
    // ends with its resource name, in the form package:id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
