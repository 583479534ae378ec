/*
 * Binds the article_dynamic_asset_series_loadmore layout, a ConstraintLayout root holding one
 * Button, to a typed holder. inflate creates the tree and passes the root to bind. bind finds
 * refreshButton by id and either constructs the holder or throws a NullPointerException naming
 * that id.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class ArticleDynamicAssetSeriesLoadmoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child looked up; a layout without this id cannot be bound.
   */
  @NonNull
  public final Button refreshButton;

  private ArticleDynamicAssetSeriesLoadmoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button refreshButton) {
    this.rootView = rootView;
    this.refreshButton = refreshButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleDynamicAssetSeriesLoadmoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleDynamicAssetSeriesLoadmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the method gets back this layout's root. attachToParent true then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.article_dynamic_asset_series_loadmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArticleDynamicAssetSeriesLoadmoreBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.refreshButton;
      Button refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or binding fails here with a
      // ClassCastException.
      return new ArticleDynamicAssetSeriesLoadmoreBinding((ConstraintLayout) rootView,
          refreshButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
