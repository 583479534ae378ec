/*
 * Wraps the fragment_search layout so callers reach its views through typed final fields instead
 * of repeated lookups. Either inflate method builds the view tree and hands it to bind, which
 * finds each required child by ID and passes them all to the private constructor. bind can also
 * wrap a tree that was inflated elsewhere. If a lookup finds nothing, binding stops with an
 * exception that names the absent ID.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as the root. bind casts the root view to fill this field, so clMain
   * and getRoot() return one instance.
   */
  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivFilters;

  @NonNull
  public final ImageView ivSpeak;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvAssetTypes;

  @NonNull
  public final RecyclerView rvSearchItems;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView tvCount;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull View divider, @NonNull ImageView ivFilters,
      @NonNull ImageView ivSpeak, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvAssetTypes, @NonNull RecyclerView rvSearchItems,
      @NonNull SearchView searchView, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.divider = divider;
    this.ivFilters = ivFilters;
    this.ivSpeak = ivSpeak;
    this.progressBar = progressBar;
    this.rvAssetTypes = rvAssetTypes;
    this.rvSearchItems = rvSearchItems;
    this.searchView = searchView;
    this.tvCount = tvCount;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below. Passing parent still lets the inflater
    // build layout params that suit it. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // The root carries this ID itself, and findChildViewById searches only below the root, so the
    // root is cast rather than looked up. A root that is not a ConstraintLayout throws
    // ClassCastException here.
    ConstraintLayout clMain = (ConstraintLayout) rootView;
    int id;
    // id is set before each lookup, so a break leaves it holding the ID that was not found.
    // Lookups run in field order: with divider and tvCount both absent, the error names divider.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivFilters;
      ImageView ivFilters = ViewBindings.findChildViewById(rootView, id);
      if (ivFilters == null) {
        break missingId;
      }

      id = R.id.ivSpeak;
      ImageView ivSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeak == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvAssetTypes;
      RecyclerView rvAssetTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvAssetTypes == null) {
        break missingId;
      }

      id = R.id.rvSearchItems;
      RecyclerView rvSearchItems = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchItems == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      return new FragmentSearchBinding((ConstraintLayout) rootView, clMain, divider, ivFilters,
          ivSpeak, progressBar, rvAssetTypes, rvSearchItems, searchView, tvCount);
    }
    // Resolves the int ID to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
