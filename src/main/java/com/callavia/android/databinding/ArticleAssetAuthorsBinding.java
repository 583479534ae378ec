/*
 * Exposes the two views of the article authors block, a label TextView and a RecyclerView of
 * authors, under a ConstraintLayout root. Either inflate overload creates the layout and delegates
 * to bind, and bind also works on a tree the caller inflated. It returns a binding with both
 * fields set or fails with a NullPointerException naming the first absent id.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class ArticleAssetAuthorsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelAuthors;

  @NonNull
  public final RecyclerView rvAuthors;

  private ArticleAssetAuthorsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelAuthors, @NonNull RecyclerView rvAuthors) {
    this.rootView = rootView;
    this.labelAuthors = labelAuthors;
    this.rvAuthors = rvAuthors;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleAssetAuthorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleAssetAuthorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; attaching happens in the step below and needs a
    // non-null parent when requested.
    View root = inflater.inflate(R.layout.article_asset_authors, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleAssetAuthorsBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.labelAuthors;
      TextView labelAuthors = ViewBindings.findChildViewById(rootView, id);
      if (labelAuthors == null) {
        break missingId;
      }

      id = R.id.rvAuthors;
      RecyclerView rvAuthors = ViewBindings.findChildViewById(rootView, id);
      if (rvAuthors == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed and requires the root to be a
      // ConstraintLayout.
      return new ArticleAssetAuthorsBinding((ConstraintLayout) rootView, labelAuthors, rvAuthors);
    }
    // id is R.id.labelAuthors if the label was missing and R.id.rvAuthors otherwise, because the
    // break leaves the last assigned id in place.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
