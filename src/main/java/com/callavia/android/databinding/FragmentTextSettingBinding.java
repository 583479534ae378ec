/*
 * Binds the views of the fragment_text_setting layout to typed fields. inflate builds the tree
 * from that layout and passes its root to bind. bind first takes the root itself as clMain, then
 * looks up eight children in a fixed order, and builds the binding only once all are found;
 * otherwise it throws, naming the first missing id.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.callavia.android.R;

public final class FragmentTextSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as the private root, since bind assigns it by casting the root
   * instead of by a lookup.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final LinearLayout llTextResize;

  @NonNull
  public final LinearLayout llUseDynamic;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final SwitchMaterial swDynamic;

  @NonNull
  public final TextView textBig;

  @NonNull
  public final TextView textSmall;

  @NonNull
  public final TextView tvTemplate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores references only; bind has already checked every argument.
   */
  private FragmentTextSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull LinearLayout llTextResize,
      @NonNull LinearLayout llUseDynamic, @NonNull AppCompatSeekBar seekBar,
      @NonNull SwitchMaterial swDynamic, @NonNull TextView textBig, @NonNull TextView textSmall,
      @NonNull TextView tvTemplate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.llTextResize = llTextResize;
    this.llUseDynamic = llUseDynamic;
    this.seekBar = seekBar;
    this.swDynamic = swDynamic;
    this.textBig = textBig;
    this.textSmall = textSmall;
    this.tvTemplate = tvTemplate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the one-argument path, parent only supplies layout params here; attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_text_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // Cast, not looked up: findChildViewById searches only descendants, so the root's own view
      // is covered this way. A root that is not a ConstraintLayout fails here with
      // ClassCastException before any child is checked.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      // Each lookup records its id first, so the message after the block names the view whose
      // lookup broke out.
      id = R.id.ll_text_resize;
      LinearLayout llTextResize = ViewBindings.findChildViewById(rootView, id);
      if (llTextResize == null) {
        break missingId;
      }

      id = R.id.ll_use_dynamic;
      LinearLayout llUseDynamic = ViewBindings.findChildViewById(rootView, id);
      if (llUseDynamic == null) {
        break missingId;
      }

      id = R.id.seekBar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.swDynamic;
      SwitchMaterial swDynamic = ViewBindings.findChildViewById(rootView, id);
      if (swDynamic == null) {
        break missingId;
      }

      id = R.id.text_big;
      TextView textBig = ViewBindings.findChildViewById(rootView, id);
      if (textBig == null) {
        break missingId;
      }

      id = R.id.text_small;
      TextView textSmall = ViewBindings.findChildViewById(rootView, id);
      if (textSmall == null) {
        break missingId;
      }

      id = R.id.tvTemplate;
      TextView tvTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as clMain, so getRoot() and clMain return the
      // same view.
      return new FragmentTextSettingBinding((ConstraintLayout) rootView, clMain, llTextResize,
          llUseDynamic, seekBar, swDynamic, textBig, textSmall, tvTemplate, tvTitle);
    }
    // Only reached through a break. For example, when text_big and tvTitle are both missing,
    // text_big is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
