/*
 * Wraps the paging_gallery layout, a ConstraintLayout root holding one ViewPager2. Both inflate
 * overloads build the tree and hand it to bind. bind also wraps a tree inflated elsewhere, and
 * returns a holder only when the pager is found by id.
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
import androidx.viewpager2.widget.ViewPager2;

import com.callavia.android.R;

public final class PagingGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 vpDynamicGallery;

  private PagingGalleryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 vpDynamicGallery) {
    this.rootView = rootView;
    this.vpDynamicGallery = vpDynamicGallery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagingGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagingGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout parameters; the add is done below, and attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.paging_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagingGalleryBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.vpDynamicGallery;
      // The ViewPager2 type adds a cast, so a view of another class with this id throws
      // ClassCastException rather than reaching the null check.
      ViewPager2 vpDynamicGallery = ViewBindings.findChildViewById(rootView, id);
      if (vpDynamicGallery == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the root is not a ConstraintLayout.
      return new PagingGalleryBinding((ConstraintLayout) rootView, vpDynamicGallery);
    }
    // With a single lookup, this is reached only when vpDynamicGallery is absent, so the message
    // always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
