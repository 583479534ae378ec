/*
 * Binds the item_section layout, exposing two plain Views, a TextView and an ImageView through
 * final fields. inflate builds the tree and passes its root to bind. bind resolves the four
 * children in order and throws on the first one missing, so a returned binding always has every
 * field set.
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

public final class ItemSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * vIndent and vLine are typed as plain View, so any widget with their ids passes the lookup.
   */
  @NonNull
  public final View vIndent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivChevron;

  @NonNull
  public final View vLine;

  private ItemSectionBinding(@NonNull ConstraintLayout rootView, @NonNull View vIndent,
      @NonNull TextView tvTitle, @NonNull ImageView ivChevron, @NonNull View vLine) {
    this.rootView = rootView;
    this.vIndent = vIndent;
    this.tvTitle = tvTitle;
    this.ivChevron = ivChevron;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is returned detached, without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so its return value stays the layout root for bind. A true
    // attachToParent then calls addView on parent, which must be non-null.
    View root = inflater.inflate(R.layout.item_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionBinding bind(@NonNull View rootView) {
    // Carries the id of the failed lookup out of the labeled block so the exception can name it.
    int id;
    missingId: {
      id = R.id.vIndent;
      View vIndent = ViewBindings.findChildViewById(rootView, id);
      if (vIndent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ivChevron;
      ImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new ItemSectionBinding((ConstraintLayout) rootView, vIndent, tvTitle, ivChevron,
          vLine);
    }
    // Lookups run vIndent, tvTitle, ivChevron, vLine, so a layout lacking both tvTitle and vLine
    // reports tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
