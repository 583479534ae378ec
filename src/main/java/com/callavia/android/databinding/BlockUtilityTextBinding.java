/*
 * Binds the utility text block: a message and a title text inside a text layout, plus a block
 * title and an accent view. bind finds the five children one at a time in the order shown and
 * builds the binding only once all of them are found. The first child that cannot be found ends
 * the search, and its resource name goes into the thrown exception.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class BlockUtilityTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textUtilityMessage;

  @NonNull
  public final TextView textUtilityTitle;

  /**
   * tvTitle and textUtilityTitle are distinct TextViews, found under tv_title and
   * text_utility_title respectively.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout utilityTextLayout;

  @NonNull
  public final View vAccent;

  private BlockUtilityTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textUtilityMessage, @NonNull TextView textUtilityTitle,
      @NonNull TextView tvTitle, @NonNull LinearLayout utilityTextLayout, @NonNull View vAccent) {
    this.rootView = rootView;
    this.textUtilityMessage = textUtilityMessage;
    this.textUtilityTitle = textUtilityTitle;
    this.tvTitle = tvTitle;
    this.utilityTextLayout = utilityTextLayout;
    this.vAccent = vAccent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockUtilityTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, which leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockUtilityTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params; addView attaches afterwards and throws
    // NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.block_utility_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockUtilityTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // text_utility_message is checked first, so if the layout lacks it the search ends here
      // without looking at the rest.
      id = R.id.text_utility_message;
      TextView textUtilityMessage = ViewBindings.findChildViewById(rootView, id);
      if (textUtilityMessage == null) {
        break missingId;
      }

      id = R.id.text_utility_title;
      TextView textUtilityTitle = ViewBindings.findChildViewById(rootView, id);
      if (textUtilityTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.utility_text_layout;
      LinearLayout utilityTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (utilityTextLayout == null) {
        break missingId;
      }

      id = R.id.vAccent;
      View vAccent = ViewBindings.findChildViewById(rootView, id);
      if (vAccent == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top view of the layout is not a
      // ConstraintLayout.
      return new BlockUtilityTextBinding((ConstraintLayout) rootView, textUtilityMessage,
          textUtilityTitle, tvTitle, utilityTextLayout, vAccent);
    }
    // Example: with the three text views and the layout found but vAccent absent, id is
    // R.id.vAccent and its resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
