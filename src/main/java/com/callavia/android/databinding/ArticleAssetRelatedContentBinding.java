/*
 * Exposes the article_asset_related_content layout through typed fields: a RecyclerView of related
 * items, a header TextView and a plain accent View, all under a ConstraintLayout root. inflate
 * creates the tree and passes its root to bind. bind checks the three children in the order
 * rvRelatedContent, tvHeader, vAccent and builds the holder only when all three are found. The
 * first gap it finds becomes a NullPointerException naming that id.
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

public final class ArticleAssetRelatedContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvRelatedContent;

  @NonNull
  public final TextView tvHeader;

  /**
   * Typed as plain View, so the layout may use any widget with this id.
   */
  @NonNull
  public final View vAccent;

  private ArticleAssetRelatedContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvRelatedContent, @NonNull TextView tvHeader, @NonNull View vAccent) {
    this.rootView = rootView;
    this.rvRelatedContent = rvRelatedContent;
    this.tvHeader = tvHeader;
    this.vAccent = vAccent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleAssetRelatedContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: layout params come from the layout alone, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleAssetRelatedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached even when attachToParent is true, so the method always gets back its own
    // root. addView then requires a non-null parent.
    View root = inflater.inflate(R.layout.article_asset_related_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleAssetRelatedContentBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.rvRelatedContent;
      RecyclerView rvRelatedContent = ViewBindings.findChildViewById(rootView, id);
      if (rvRelatedContent == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.vAccent;
      // Last check: if this view and an earlier one are both missing, the earlier id is the one
      // reported.
      View vAccent = ViewBindings.findChildViewById(rootView, id);
      if (vAccent == null) {
        break missingId;
      }

      return new ArticleAssetRelatedContentBinding((ConstraintLayout) rootView, rvRelatedContent,
          tvHeader, vAccent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
