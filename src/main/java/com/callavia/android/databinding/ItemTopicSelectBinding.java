/*
 * Holds the views of the item_topic_select layout: a ConstraintLayout root with two TextViews, a
 * SwitchMaterial and a divider view. inflate builds the tree and passes it to bind, and bind also
 * accepts a tree inflated elsewhere. bind finds the four children by id in a fixed order and
 * throws on the first one that is missing, so a returned holder has every field set.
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

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ItemTopicSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTopic;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final SwitchMaterial switchSelect;

  /**
   * This is typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View vSectionDivider;

  private ItemTopicSelectBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTopic,
      @NonNull TextView tvSelectAll, @NonNull SwitchMaterial switchSelect,
      @NonNull View vSectionDivider) {
    this.rootView = rootView;
    this.tvTopic = tvTopic;
    this.tvSelectAll = tvSelectAll;
    this.switchSelect = switchSelect;
    this.vSectionDivider = vSectionDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_topic_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicSelectBinding bind(@NonNull View rootView) {
    // The labeled block exits early on a null lookup, keeping the id of that view here for the
    // message below.
    int id;
    missingId: {
      id = R.id.tvTopic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.switchSelect;
      // Assigning the generic lookup result to SwitchMaterial adds a cast, so a view with this id
      // of another class throws ClassCastException here instead of returning null.
      SwitchMaterial switchSelect = ViewBindings.findChildViewById(rootView, id);
      if (switchSelect == null) {
        break missingId;
      }

      id = R.id.vSectionDivider;
      View vSectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (vSectionDivider == null) {
        break missingId;
      }

      return new ItemTopicSelectBinding((ConstraintLayout) rootView, tvTopic, tvSelectAll,
          switchSelect, vSectionDivider);
    }
    // Example: if only vSectionDivider is missing, the first three lookups succeed and the message
    // names switchSelect's successor, vSectionDivider, as a name of the form
    // package:id/vSectionDivider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
