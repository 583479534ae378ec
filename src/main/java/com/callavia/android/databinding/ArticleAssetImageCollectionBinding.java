/*
 * Turns the article_asset_image_collection layout into a typed holder that exposes its load-more
 * Button and RecyclerView under a ConstraintLayout root. Both inflate overloads end in bind. bind
 * looks up each required child by id in a fixed order and only then calls the private constructor,
 * so an instance never holds a null view. A child missing from the layout stops binding with a
 * NullPointerException that names its id.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class ArticleAssetImageCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button bLoadMore;

  @NonNull
  public final RecyclerView rvImageCollection;

  /**
   * Private, so the only way to get an instance is through bind, which has already null-checked
   * every argument.
   */
  private ArticleAssetImageCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button bLoadMore, @NonNull RecyclerView rvImageCollection) {
    this.rootView = rootView;
    this.bLoadMore = bLoadMore;
    this.rvImageCollection = rvImageCollection;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleAssetImageCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleAssetImageCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent shape the layout params while adding stays
    // under the caller's control. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.article_asset_image_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleAssetImageCollectionBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.bLoadMore;
      Button bLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (bLoadMore == null) {
        break missingId;
      }

      id = R.id.rvImageCollection;
      RecyclerView rvImageCollection = ViewBindings.findChildViewById(rootView, id);
      if (rvImageCollection == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ArticleAssetImageCollectionBinding((ConstraintLayout) rootView, bLoadMore,
          rvImageCollection);
    }
    // getResourceName gives the full name, in the form package:id/bLoadMore, so the message names
    // the view rather than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
