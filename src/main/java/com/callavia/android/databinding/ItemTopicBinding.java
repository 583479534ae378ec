/*
 * Wraps the item_topic layout, a ConstraintLayout root with one TextView and two ImageViews, in a
 * holder with typed fields. Both inflate overloads end in bind, which can also take a tree
 * inflated elsewhere. bind looks up each child by id and returns a holder only when all three are
 * found; otherwise it throws and builds nothing.
 */
package com.callavia.android.databinding;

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

import com.callavia.android.R;

public final class ItemTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final ImageView ivAddTopic;

  @NonNull
  public final ImageView ivSelected;

  private ItemTopicBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTopic,
      @NonNull ImageView ivAddTopic, @NonNull ImageView ivSelected) {
    this.rootView = rootView;
    this.tvTopic = tvTopic;
    this.ivAddTopic = ivAddTopic;
    this.ivSelected = ivSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the parent only supplies layout parameters. Passing true
    // with a null parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicBinding bind(@NonNull View rootView) {
    // Lookups run in field order, and each break leaves that child's id here, so only the first
    // missing view is reported; with ivAddTopic and ivSelected both absent, the error names
    // ivAddTopic.
    int id;
    missingId: {
      id = R.id.tvTopic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.ivAddTopic;
      ImageView ivAddTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivAddTopic == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new ItemTopicBinding((ConstraintLayout) rootView, tvTopic, ivAddTopic, ivSelected);
    }
    // The id is turned into its resource name using the root's own resources so that the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
