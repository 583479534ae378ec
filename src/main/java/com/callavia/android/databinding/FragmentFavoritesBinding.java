/*
 * Binds the favorites layout, whose root is a NestedScrollView rather than a ConstraintLayout.
 * Either inflate overload builds the tree and passes it to bind. bind finds eleven descendants by
 * id: a checkbox, a ConstraintLayout, an image, two RecyclerViews, five text views and a plain
 * View. The first id that yields null ends the search with an exception naming it, and the root is
 * cast to NestedScrollView only when the binding is constructed.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class FragmentFavoritesBinding implements ViewBinding {
  /**
   * getRoot returns this scroll view, so a caller using the root as content gets the scrolling
   * container, not clMain.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CheckBox cbSlider;

  /**
   * Unlike in the other bindings in this package, clMain here is a descendant looked up by id, so
   * it and the root are separate objects.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final RecyclerView rvAvailable;

  @NonNull
  public final RecyclerView rvSelected;

  @NonNull
  public final TextView tvAvailableHeader;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHeaderDescription;

  @NonNull
  public final TextView tvHeadlines;

  @NonNull
  public final TextView tvSelectedHeader;

  /**
   * Declared as a plain View, so a widget of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View view;

  private FragmentFavoritesBinding(@NonNull NestedScrollView rootView, @NonNull CheckBox cbSlider,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivHome,
      @NonNull RecyclerView rvAvailable, @NonNull RecyclerView rvSelected,
      @NonNull TextView tvAvailableHeader, @NonNull TextView tvHeader,
      @NonNull TextView tvHeaderDescription, @NonNull TextView tvHeadlines,
      @NonNull TextView tvSelectedHeader, @NonNull View view) {
    this.rootView = rootView;
    this.cbSlider = cbSlider;
    this.clMain = clMain;
    this.ivHome = ivHome;
    this.rvAvailable = rvAvailable;
    this.rvSelected = rvSelected;
    this.tvAvailableHeader = tvAvailableHeader;
    this.tvHeader = tvHeader;
    this.tvHeaderDescription = tvHeaderDescription;
    this.tvHeadlines = tvHeadlines;
    this.tvSelectedHeader = tvSelectedHeader;
    this.view = view;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with no parent and no attach, leaving it to the caller to decide where the
    // unattached root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; the parent only supplies layout params. addView runs only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cbSlider;
      CheckBox cbSlider = ViewBindings.findChildViewById(rootView, id);
      if (cbSlider == null) {
        break missingId;
      }

      // clMain is searched for among the root's descendants, not cast from the root. It must
      // therefore exist under the scroll view with this id, or binding stops here.
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.ivHome;
      ImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.rvAvailable;
      RecyclerView rvAvailable = ViewBindings.findChildViewById(rootView, id);
      if (rvAvailable == null) {
        break missingId;
      }

      id = R.id.rvSelected;
      RecyclerView rvSelected = ViewBindings.findChildViewById(rootView, id);
      if (rvSelected == null) {
        break missingId;
      }

      id = R.id.tvAvailableHeader;
      TextView tvAvailableHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableHeader == null) {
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

      id = R.id.tvHeadlines;
      TextView tvHeadlines = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadlines == null) {
        break missingId;
      }

      id = R.id.tvSelectedHeader;
      TextView tvSelectedHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedHeader == null) {
        break missingId;
      }

      id = R.id.view;
      // The target type is View, so the lookup accepts whatever view carries this id; only its
      // absence causes a break.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The NestedScrollView cast runs after all lookups succeed, so a root of another type throws
      // ClassCastException here instead of the missing-view exception.
      return new FragmentFavoritesBinding((NestedScrollView) rootView, cbSlider, clMain, ivHome,
          rvAvailable, rvSelected, tvAvailableHeader, tvHeader, tvHeaderDescription, tvHeadlines,
          tvSelectedHeader, view);
    }
    // For example, if cbSlider and clMain are found but ivHome is missing, id holds ivHome's id
    // and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
