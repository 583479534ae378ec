/*
 * Binds the fragment_sections layout, a NestedScrollView holding a SearchView, two RecyclerViews,
 * and ll, ind and tv fields that share name stems. Both inflate methods feed bind, which looks up
 * every required child by ID in field order. It passes the results, plus the root itself as
 * scrollView, to the private constructor. The first ID not found stops binding with a
 * NullPointerException that names it, so a partial binding is never returned.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class FragmentSectionsBinding implements ViewBinding {
  /**
   * The same instance as scrollView; both are filled from the root passed to bind.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The ind-prefixed ImageViews are looked up first. Their place in bind's order decides which
   * missing ID is reported when several are absent.
   */
  @NonNull
  public final ImageView indAddFavorites;

  @NonNull
  public final ImageView indBookmarks;

  @NonNull
  public final ImageView indReadingHistory;

  /**
   * Held as a plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View lineBookmarks;

  @NonNull
  public final View lineReadingHistory;

  @NonNull
  public final LinearLayout llAddFavorites;

  @NonNull
  public final LinearLayout llBookmarks;

  @NonNull
  public final LinearLayout llReadingHistory;

  @NonNull
  public final RecyclerView rvFavorites;

  @NonNull
  public final RecyclerView rvTopics;

  /**
   * Not found by lookup. findChildViewById searches only below the root, and the root itself
   * carries this ID, so bind reuses the cast root.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView tvAddFavorites;

  @NonNull
  public final TextView tvBookmarks;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvFavoritesHeader;

  @NonNull
  public final TextView tvReadingHistory;

  @NonNull
  public final TextView tvSavedHeader;

  /**
   * Stores views that are already validated. Only bind calls this constructor, and only after
   * every lookup has succeeded, so no field is null.
   */
  private FragmentSectionsBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView indAddFavorites, @NonNull ImageView indBookmarks,
      @NonNull ImageView indReadingHistory, @NonNull View lineBookmarks,
      @NonNull View lineReadingHistory, @NonNull LinearLayout llAddFavorites,
      @NonNull LinearLayout llBookmarks, @NonNull LinearLayout llReadingHistory,
      @NonNull RecyclerView rvFavorites, @NonNull RecyclerView rvTopics,
      @NonNull NestedScrollView scrollView, @NonNull SearchView searchView,
      @NonNull TextView tvAddFavorites, @NonNull TextView tvBookmarks, @NonNull TextView tvEdit,
      @NonNull TextView tvFavoritesHeader, @NonNull TextView tvReadingHistory,
      @NonNull TextView tvSavedHeader) {
    this.rootView = rootView;
    this.indAddFavorites = indAddFavorites;
    this.indBookmarks = indBookmarks;
    this.indReadingHistory = indReadingHistory;
    this.lineBookmarks = lineBookmarks;
    this.lineReadingHistory = lineReadingHistory;
    this.llAddFavorites = llAddFavorites;
    this.llBookmarks = llBookmarks;
    this.llReadingHistory = llReadingHistory;
    this.rvFavorites = rvFavorites;
    this.rvTopics = rvTopics;
    this.scrollView = scrollView;
    this.searchView = searchView;
    this.tvAddFavorites = tvAddFavorites;
    this.tvBookmarks = tvBookmarks;
    this.tvEdit = tvEdit;
    this.tvFavoritesHeader = tvFavoritesHeader;
    this.tvReadingHistory = tvReadingHistory;
    this.tvSavedHeader = tvSavedHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching, then adds the view by hand. If attachToParent is true
    // and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_sections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so after a break id names the view that was absent,
    // and the exception below reads it.
    missingId: {
      id = R.id.indAddFavorites;
      ImageView indAddFavorites = ViewBindings.findChildViewById(rootView, id);
      if (indAddFavorites == null) {
        break missingId;
      }

      id = R.id.indBookmarks;
      ImageView indBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (indBookmarks == null) {
        break missingId;
      }

      id = R.id.indReadingHistory;
      ImageView indReadingHistory = ViewBindings.findChildViewById(rootView, id);
      if (indReadingHistory == null) {
        break missingId;
      }

      id = R.id.lineBookmarks;
      View lineBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (lineBookmarks == null) {
        break missingId;
      }

      id = R.id.lineReadingHistory;
      View lineReadingHistory = ViewBindings.findChildViewById(rootView, id);
      if (lineReadingHistory == null) {
        break missingId;
      }

      id = R.id.llAddFavorites;
      LinearLayout llAddFavorites = ViewBindings.findChildViewById(rootView, id);
      if (llAddFavorites == null) {
        break missingId;
      }

      id = R.id.llBookmarks;
      LinearLayout llBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (llBookmarks == null) {
        break missingId;
      }

      id = R.id.llReadingHistory;
      LinearLayout llReadingHistory = ViewBindings.findChildViewById(rootView, id);
      if (llReadingHistory == null) {
        break missingId;
      }

      id = R.id.rvFavorites;
      RecyclerView rvFavorites = ViewBindings.findChildViewById(rootView, id);
      if (rvFavorites == null) {
        break missingId;
      }

      id = R.id.rvTopics;
      RecyclerView rvTopics = ViewBindings.findChildViewById(rootView, id);
      if (rvTopics == null) {
        break missingId;
      }

      // The cast sits between lookups. If indAddFavorites through rvTopics are present but the
      // root is not a NestedScrollView, ClassCastException is thrown before searchView or any
      // later ID is checked.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tvAddFavorites;
      TextView tvAddFavorites = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFavorites == null) {
        break missingId;
      }

      id = R.id.tvBookmarks;
      TextView tvBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (tvBookmarks == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvFavoritesHeader;
      TextView tvFavoritesHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvFavoritesHeader == null) {
        break missingId;
      }

      id = R.id.tvReadingHistory;
      TextView tvReadingHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvReadingHistory == null) {
        break missingId;
      }

      id = R.id.tvSavedHeader;
      TextView tvSavedHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSavedHeader == null) {
        break missingId;
      }

      // rootView and scrollView receive the same object, cast once for each parameter.
      return new FragmentSectionsBinding((NestedScrollView) rootView, indAddFavorites, indBookmarks,
          indReadingHistory, lineBookmarks, lineReadingHistory, llAddFavorites, llBookmarks,
          llReadingHistory, rvFavorites, rvTopics, scrollView, searchView, tvAddFavorites,
          tvBookmarks, tvEdit, tvFavoritesHeader, tvReadingHistory, tvSavedHeader);
    }
    // Resolves the numeric ID to its resource name, so the message is readable instead of showing
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
