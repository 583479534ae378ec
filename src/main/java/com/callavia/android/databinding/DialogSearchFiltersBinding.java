/*
 * Ties the dialog_search_filters layout to typed view fields. Either inflate call builds the view
 * tree and hands its root to bind, which looks up eighteen child views by id in a fixed order and
 * passes them with the root to the private constructor. The first lookup that returns null ends
 * the bind with an exception naming that id, so a returned instance has all nineteen fields
 * filled. getRoot returns the same root that bind received.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class DialogSearchFiltersBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the exact view passed to bind, cast to
   * ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is assigned once by the constructor and is non-null, because bind
   * reaches the constructor only after all eighteen lookups succeed.
   */
  @NonNull
  public final Button bSearch;

  @NonNull
  public final View divOrder;

  @NonNull
  public final View divQuery;

  @NonNull
  public final View divSort;

  @NonNull
  public final EditText etQuery;

  @NonNull
  public final TextView labelDates;

  @NonNull
  public final TextView labelFrom;

  @NonNull
  public final TextView labelOrder;

  @NonNull
  public final TextView labelQuery;

  @NonNull
  public final TextView labelSort;

  @NonNull
  public final TextView labelTo;

  @NonNull
  public final TextView tvAscending;

  @NonNull
  public final TextView tvDescending;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvRelevance;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTo;

  /**
   * Private, so the only way to get an instance is through bind, either directly or via inflate.
   */
  private DialogSearchFiltersBinding(@NonNull ConstraintLayout rootView, @NonNull Button bSearch,
      @NonNull View divOrder, @NonNull View divQuery, @NonNull View divSort,
      @NonNull EditText etQuery, @NonNull TextView labelDates, @NonNull TextView labelFrom,
      @NonNull TextView labelOrder, @NonNull TextView labelQuery, @NonNull TextView labelSort,
      @NonNull TextView labelTo, @NonNull TextView tvAscending, @NonNull TextView tvDescending,
      @NonNull TextView tvFrom, @NonNull TextView tvRelevance, @NonNull TextView tvStartTime,
      @NonNull TextView tvTitle, @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.bSearch = bSearch;
    this.divOrder = divOrder;
    this.divQuery = divQuery;
    this.divSort = divSort;
    this.etQuery = etQuery;
    this.labelDates = labelDates;
    this.labelFrom = labelFrom;
    this.labelOrder = labelOrder;
    this.labelQuery = labelQuery;
    this.labelSort = labelSort;
    this.labelTo = labelTo;
    this.tvAscending = tvAscending;
    this.tvDescending = tvDescending;
    this.tvFrom = tvFrom;
    this.tvRelevance = tvRelevance;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
    this.tvTo = tvTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the inflater uses parent only to build the root's
    // layout params and the attach happens on the next line instead. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_search_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, binding runs after addView, so a missing view throws with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogSearchFiltersBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups follow the constructor's field order, from bSearch to tvTo; if several views are
    // absent, only the first in that order is reported.
    missingId: {
      id = R.id.bSearch;
      Button bSearch = ViewBindings.findChildViewById(rootView, id);
      if (bSearch == null) {
        break missingId;
      }

      id = R.id.divOrder;
      View divOrder = ViewBindings.findChildViewById(rootView, id);
      if (divOrder == null) {
        break missingId;
      }

      id = R.id.divQuery;
      View divQuery = ViewBindings.findChildViewById(rootView, id);
      if (divQuery == null) {
        break missingId;
      }

      id = R.id.divSort;
      View divSort = ViewBindings.findChildViewById(rootView, id);
      if (divSort == null) {
        break missingId;
      }

      id = R.id.etQuery;
      EditText etQuery = ViewBindings.findChildViewById(rootView, id);
      if (etQuery == null) {
        break missingId;
      }

      id = R.id.labelDates;
      TextView labelDates = ViewBindings.findChildViewById(rootView, id);
      if (labelDates == null) {
        break missingId;
      }

      id = R.id.labelFrom;
      TextView labelFrom = ViewBindings.findChildViewById(rootView, id);
      if (labelFrom == null) {
        break missingId;
      }

      id = R.id.labelOrder;
      TextView labelOrder = ViewBindings.findChildViewById(rootView, id);
      if (labelOrder == null) {
        break missingId;
      }

      id = R.id.labelQuery;
      TextView labelQuery = ViewBindings.findChildViewById(rootView, id);
      if (labelQuery == null) {
        break missingId;
      }

      id = R.id.labelSort;
      TextView labelSort = ViewBindings.findChildViewById(rootView, id);
      if (labelSort == null) {
        break missingId;
      }

      id = R.id.labelTo;
      TextView labelTo = ViewBindings.findChildViewById(rootView, id);
      if (labelTo == null) {
        break missingId;
      }

      id = R.id.tvAscending;
      TextView tvAscending = ViewBindings.findChildViewById(rootView, id);
      if (tvAscending == null) {
        break missingId;
      }

      id = R.id.tvDescending;
      TextView tvDescending = ViewBindings.findChildViewById(rootView, id);
      if (tvDescending == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvRelevance;
      TextView tvRelevance = ViewBindings.findChildViewById(rootView, id);
      if (tvRelevance == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTo;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException even when every child was found.
      return new DialogSearchFiltersBinding((ConstraintLayout) rootView, bSearch, divOrder, divQuery,
          divSort, etQuery, labelDates, labelFrom, labelOrder, labelQuery, labelSort, labelTo,
          tvAscending, tvDescending, tvFrom, tvRelevance, tvStartTime, tvTitle, tvTo);
    }
    // id still holds the failed lookup, for example R.id.tvTo when only tvTo is absent, and
    // getResourceName turns it into the package:type/entry form ending in id/tvTo.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an exception rather than a null field, so callers never receive a
    // partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
