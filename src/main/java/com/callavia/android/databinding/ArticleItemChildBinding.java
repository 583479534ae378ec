/*
 * Wraps the article_item_child layout, whose ConstraintLayout root holds one required
 * ArticleChildView under the id childView. inflate creates the tree and passes its root to bind.
 * bind either returns a holder of the root and that child, or throws a NullPointerException naming
 * the id when the child is absent.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.articledetail.elements.ArticleChildView;
import com.callavia.android.R;

public final class ArticleItemChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ArticleChildView childView;

  private ArticleItemChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ArticleChildView childView) {
    this.rootView = rootView;
    this.childView = childView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleItemChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleItemChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root, not the parent. Passing
    // true for attachToParent requires a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.article_item_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleItemChildBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.childView;
      ArticleChildView childView = ViewBindings.findChildViewById(rootView, id);
      if (childView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; another class throws
      // ClassCastException.
      return new ArticleItemChildBinding((ConstraintLayout) rootView, childView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
