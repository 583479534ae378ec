/*
 * Gives typed, final references to the views of the fragment_page_detail layout, whose root is a
 * ConstraintLayout. These include the app's DrawingImageView and a ZoomLayout. Both inflate
 * methods lead to bind, which resolves each of the eleven child views by id in a fixed order and
 * passes them, with the root, to the private constructor. A missing view stops binding with a
 * NullPointerException that names the first id not found. The binding holds only these references,
 * set once.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.otaliastudios.zoom.ZoomLayout;
import com.callavia.android.R;
import com.callavia.android.customviews.DrawingImageView;

public final class FragmentPageDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPage;

  @NonNull
  public final FrameLayout flBackground;

  @NonNull
  public final FrameLayout flSegments;

  @NonNull
  public final ImageButton ibClose;

  @NonNull
  public final ImageButton ibColorPicker;

  @NonNull
  public final ImageButton ibDraw;

  @NonNull
  public final ImageButton ibRemove;

  /**
   * Declared as DrawingImageView, so the layout must use that class for this id. Any other view
   * type there makes the assignment in bind fail with ClassCastException rather than with the
   * missing-view exception.
   */
  @NonNull
  public final DrawingImageView ivPage;

  @NonNull
  public final LinearLayout llBrushSizes;

  @NonNull
  public final SeekBar sbBrushSize;

  /**
   * Same rule as ivPage: the view with this id must be a ZoomLayout, or the typed assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final ZoomLayout zoomLayout;

  /**
   * Private; reached only from bind after every lookup has succeeded.
   */
  private FragmentPageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPage, @NonNull FrameLayout flBackground,
      @NonNull FrameLayout flSegments, @NonNull ImageButton ibClose,
      @NonNull ImageButton ibColorPicker, @NonNull ImageButton ibDraw,
      @NonNull ImageButton ibRemove, @NonNull DrawingImageView ivPage,
      @NonNull LinearLayout llBrushSizes, @NonNull SeekBar sbBrushSize,
      @NonNull ZoomLayout zoomLayout) {
    this.rootView = rootView;
    this.clPage = clPage;
    this.flBackground = flBackground;
    this.flSegments = flSegments;
    this.ibClose = ibClose;
    this.ibColorPicker = ibColorPicker;
    this.ibDraw = ibDraw;
    this.ibRemove = ibRemove;
    this.ivPage = ivPage;
    this.llBrushSizes = llBrushSizes;
    this.sbBrushSize = sbBrushSize;
    this.zoomLayout = zoomLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. Passing true for attachToParent
    // requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_page_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPageDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    // Each null lookup breaks out of this labeled block to the throw below. A full pass returns
    // the binding from inside the block.
    missingId: {
      id = R.id.clPage;
      ConstraintLayout clPage = ViewBindings.findChildViewById(rootView, id);
      if (clPage == null) {
        break missingId;
      }

      id = R.id.flBackground;
      FrameLayout flBackground = ViewBindings.findChildViewById(rootView, id);
      if (flBackground == null) {
        break missingId;
      }

      id = R.id.flSegments;
      FrameLayout flSegments = ViewBindings.findChildViewById(rootView, id);
      if (flSegments == null) {
        break missingId;
      }

      id = R.id.ibClose;
      ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.ibColorPicker;
      ImageButton ibColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (ibColorPicker == null) {
        break missingId;
      }

      id = R.id.ibDraw;
      ImageButton ibDraw = ViewBindings.findChildViewById(rootView, id);
      if (ibDraw == null) {
        break missingId;
      }

      id = R.id.ibRemove;
      ImageButton ibRemove = ViewBindings.findChildViewById(rootView, id);
      if (ibRemove == null) {
        break missingId;
      }

      id = R.id.ivPage;
      // findChildViewById is generic, so the cast to DrawingImageView happens at this assignment,
      // where a mismatched type fails.
      DrawingImageView ivPage = ViewBindings.findChildViewById(rootView, id);
      if (ivPage == null) {
        break missingId;
      }

      id = R.id.llBrushSizes;
      LinearLayout llBrushSizes = ViewBindings.findChildViewById(rootView, id);
      if (llBrushSizes == null) {
        break missingId;
      }

      id = R.id.sbBrushSize;
      SeekBar sbBrushSize = ViewBindings.findChildViewById(rootView, id);
      if (sbBrushSize == null) {
        break missingId;
      }

      id = R.id.zoomLayout;
      ZoomLayout zoomLayout = ViewBindings.findChildViewById(rootView, id);
      if (zoomLayout == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; any other root type throws ClassCastException
      // here, after all eleven children have been found.
      return new FragmentPageDetailBinding((ConstraintLayout) rootView, clPage, flBackground,
          flSegments, ibClose, ibColorPicker, ibDraw, ibRemove, ivPage, llBrushSizes, sbBrushSize,
          zoomLayout);
    }
    // Only the first gap in lookup order is reported. For example, if ibDraw and zoomLayout were
    // both absent, lookups stop at ibDraw, id holds R.id.ibDraw, and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
