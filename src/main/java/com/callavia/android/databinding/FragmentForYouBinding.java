/*
 * Binds the for-you layout, whose ConstraintLayout root also serves as clMain. Either inflate
 * overload creates the tree and hands it to bind. bind finds a button, a LinearLayout placeholder,
 * a ProgressBar and two RecyclerViews by id, and returns a binding that holds them. Binding stops
 * at the first id that is not found and throws with that id's resource name.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class FragmentForYouBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bSelect;

  /**
   * This is the same object as the root: bind casts rootView into it instead of searching.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final LinearLayout llPlaceholder;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvForYou;

  @NonNull
  public final RecyclerView rvTopics;

  private FragmentForYouBinding(@NonNull ConstraintLayout rootView, @NonNull Button bSelect,
      @NonNull ConstraintLayout clMain, @NonNull LinearLayout llPlaceholder,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvForYou,
      @NonNull RecyclerView rvTopics) {
    this.rootView = rootView;
    this.bSelect = bSelect;
    this.clMain = clMain;
    this.llPlaceholder = llPlaceholder;
    this.progressBar = progressBar;
    this.rvForYou = rvForYou;
    this.rvTopics = rvTopics;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForYouBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is returned unattached and without the XML's
    // root layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; passing the parent only shapes layout params. addView runs
    // afterwards when asked for, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_for_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForYouBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.bSelect;
      // bSelect is looked up before the root is cast. A layout missing bSelect therefore reports
      // that id even if its root is not a ConstraintLayout.
      Button bSelect = ViewBindings.findChildViewById(rootView, id);
      if (bSelect == null) {
        break missingId;
      }

      // The cast sits between lookups. If the root is not a ConstraintLayout, this throws
      // ClassCastException, not the missing-view exception, even though id already holds bSelect's
      // id.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.llPlaceholder;
      LinearLayout llPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (llPlaceholder == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvForYou;
      RecyclerView rvForYou = ViewBindings.findChildViewById(rootView, id);
      if (rvForYou == null) {
        break missingId;
      }

      id = R.id.rvTopics;
      RecyclerView rvTopics = ViewBindings.findChildViewById(rootView, id);
      if (rvTopics == null) {
        break missingId;
      }

      return new FragmentForYouBinding((ConstraintLayout) rootView, bSelect, clMain, llPlaceholder,
          progressBar, rvForYou, rvTopics);
    }
    // For example, if bSelect and llPlaceholder are present but progressBar is not, the message
    // ends with progressBar's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
