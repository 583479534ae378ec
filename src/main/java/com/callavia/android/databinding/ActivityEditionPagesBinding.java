/*
 * Holds typed references to the views of the edition pages layout. That layout includes a toolbar,
 * a page list, a tab layout, a fragment container, an image crop view with several text views, and
 * two included layouts. inflate creates the view tree and passes its root to bind. bind looks up
 * each child by id in a fixed order, wraps the two includes in their own bindings, and calls the
 * private constructor only when every lookup has succeeded. clMain is the one field not found by
 * id: it is the root itself, so it and rootView hold the same object. Any absent view makes bind
 * throw a NullPointerException that names it.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.naver.android.helloyako.imagecrop.view.ImageCropView;
import com.callavia.android.R;

public final class ActivityEditionPagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bShow;

  @NonNull
  public final ConstraintLayout clCrop;

  /**
   * The same object as rootView. bind sets it from the root instead of by lookup, so it can never
   * cause the missing-view error.
   */
  @NonNull
  public final ConstraintLayout clMain;

  /**
   * A binding for the included layout found under clRestricted; the views inside that layout are
   * reached through it.
   */
  @NonNull
  public final LayoutRestrictedBinding clRestricted;

  @NonNull
  public final ConstraintLayout clToolbar;

  /**
   * An ImageCropView from the helloyako image crop library; the layout must declare this type, or
   * a subclass, for the cropView id.
   */
  @NonNull
  public final ImageCropView cropView;

  @NonNull
  public final ImageView fbStartEdit;

  @NonNull
  public final LinearLayout flEdit;

  /**
   * Found by id only; bind checks that the container exists and does nothing with fragments.
   */
  @NonNull
  public final FragmentContainerView frContainer;

  @NonNull
  public final IncludeBannerAdsBinding includeAd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackward;

  /**
   * Declared as ImageButton, as is ivDone. If the layout element is a plain ImageView, the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ImageButton ivCancel;

  @NonNull
  public final ImageButton ivDone;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvPages;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView tv16v9;

  @NonNull
  public final TextView tv1v1;

  @NonNull
  public final TextView tv3v4;

  @NonNull
  public final TextView tv4v3;

  @NonNull
  public final TextView tv9v16;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvPage;

  /**
   * Typed as plain View, unlike vRight, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vLeft;

  /**
   * Declared as ImageView, so the layout element with id vRight must be an ImageView or a subclass
   * of it.
   */
  @NonNull
  public final ImageView vRight;

  /**
   * Private: instances come only from bind, which passes the root twice, once as rootView and once
   * as clMain.
   */
  private ActivityEditionPagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bShow, @NonNull ConstraintLayout clCrop,
      @NonNull ConstraintLayout clMain, @NonNull LayoutRestrictedBinding clRestricted,
      @NonNull ConstraintLayout clToolbar, @NonNull ImageCropView cropView,
      @NonNull ImageView fbStartEdit, @NonNull LinearLayout flEdit,
      @NonNull FragmentContainerView frContainer, @NonNull IncludeBannerAdsBinding includeAd,
      @NonNull ImageView ivBack, @NonNull ImageView ivBackward, @NonNull ImageButton ivCancel,
      @NonNull ImageButton ivDone, @NonNull ImageView ivForward, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvPages, @NonNull TabLayout tabLayout, @NonNull Toolbar toolBar,
      @NonNull TextView tv16v9, @NonNull TextView tv1v1, @NonNull TextView tv3v4,
      @NonNull TextView tv4v3, @NonNull TextView tv9v16, @NonNull TextView tvBack,
      @NonNull TextView tvPage, @NonNull View vLeft, @NonNull ImageView vRight) {
    this.rootView = rootView;
    this.bShow = bShow;
    this.clCrop = clCrop;
    this.clMain = clMain;
    this.clRestricted = clRestricted;
    this.clToolbar = clToolbar;
    this.cropView = cropView;
    this.fbStartEdit = fbStartEdit;
    this.flEdit = flEdit;
    this.frContainer = frContainer;
    this.includeAd = includeAd;
    this.ivBack = ivBack;
    this.ivBackward = ivBackward;
    this.ivCancel = ivCancel;
    this.ivDone = ivDone;
    this.ivForward = ivForward;
    this.progressBar = progressBar;
    this.rvPages = rvPages;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.tv16v9 = tv16v9;
    this.tv1v1 = tv1v1;
    this.tv3v4 = tv3v4;
    this.tv4v3 = tv4v3;
    this.tv9v16 = tv9v16;
    this.tvBack = tvBack;
    this.tvPage = tvPage;
    this.vLeft = vLeft;
    this.vRight = vRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditionPagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent; the root stays detached and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditionPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root itself; the parent, when
    // given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_edition_pages, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent. The root is added before bind runs, and
      // bind searches only beneath the root, so attaching does not change what bind finds.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditionPagesBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in `id`.
    int id;
    // Lookups follow declaration order; the first failure ends the block, and no later view is
    // tried.
    missingId: {
      id = R.id.bShow;
      LinearLayout bShow = ViewBindings.findChildViewById(rootView, id);
      if (bShow == null) {
        break missingId;
      }

      id = R.id.clCrop;
      ConstraintLayout clCrop = ViewBindings.findChildViewById(rootView, id);
      if (clCrop == null) {
        break missingId;
      }

      // There is no lookup for clMain: the root is cast and reused. If the root is not a
      // ConstraintLayout, this line throws ClassCastException before any later lookup runs.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.clRestricted;
      View clRestricted = ViewBindings.findChildViewById(rootView, id);
      if (clRestricted == null) {
        break missingId;
      }
      // The include is wrapped only once its root is found, so an absent include reports the
      // clRestricted id.
      LayoutRestrictedBinding binding_clRestricted = LayoutRestrictedBinding.bind(clRestricted);

      id = R.id.clToolbar;
      ConstraintLayout clToolbar = ViewBindings.findChildViewById(rootView, id);
      if (clToolbar == null) {
        break missingId;
      }

      id = R.id.cropView;
      ImageCropView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.fbStartEdit;
      ImageView fbStartEdit = ViewBindings.findChildViewById(rootView, id);
      if (fbStartEdit == null) {
        break missingId;
      }

      id = R.id.flEdit;
      LinearLayout flEdit = ViewBindings.findChildViewById(rootView, id);
      if (flEdit == null) {
        break missingId;
      }

      id = R.id.frContainer;
      FragmentContainerView frContainer = ViewBindings.findChildViewById(rootView, id);
      if (frContainer == null) {
        break missingId;
      }

      // include_ad is the only id here whose resource name differs from its field name.
      id = R.id.include_ad;
      View includeAd = ViewBindings.findChildViewById(rootView, id);
      if (includeAd == null) {
        break missingId;
      }
      // Same pattern as clRestricted: the included layout gets its own binding.
      IncludeBannerAdsBinding binding_includeAd = IncludeBannerAdsBinding.bind(includeAd);

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackward;
      ImageView ivBackward = ViewBindings.findChildViewById(rootView, id);
      if (ivBackward == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageButton ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivDone;
      ImageButton ivDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDone == null) {
        break missingId;
      }

      id = R.id.ivForward;
      ImageView ivForward = ViewBindings.findChildViewById(rootView, id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvPages;
      RecyclerView rvPages = ViewBindings.findChildViewById(rootView, id);
      if (rvPages == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolBar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv16v9;
      TextView tv16v9 = ViewBindings.findChildViewById(rootView, id);
      if (tv16v9 == null) {
        break missingId;
      }

      id = R.id.tv1v1;
      TextView tv1v1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1v1 == null) {
        break missingId;
      }

      id = R.id.tv3v4;
      TextView tv3v4 = ViewBindings.findChildViewById(rootView, id);
      if (tv3v4 == null) {
        break missingId;
      }

      id = R.id.tv4v3;
      TextView tv4v3 = ViewBindings.findChildViewById(rootView, id);
      if (tv4v3 == null) {
        break missingId;
      }

      id = R.id.tv9v16;
      TextView tv9v16 = ViewBindings.findChildViewById(rootView, id);
      if (tv9v16 == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvPage;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.vLeft;
      // Looked up as a plain View, so a view of any type with this id passes the check.
      View vLeft = ViewBindings.findChildViewById(rootView, id);
      if (vLeft == null) {
        break missingId;
      }

      id = R.id.vRight;
      ImageView vRight = ViewBindings.findChildViewById(rootView, id);
      if (vRight == null) {
        break missingId;
      }

      // Casting the root again here cannot fail, because the same cast for clMain has already
      // succeeded.
      return new ActivityEditionPagesBinding((ConstraintLayout) rootView, bShow, clCrop, clMain,
          binding_clRestricted, clToolbar, cropView, fbStartEdit, flEdit, frContainer,
          binding_includeAd, ivBack, ivBackward, ivCancel, ivDone, ivForward, progressBar, rvPages,
          tabLayout, toolBar, tv16v9, tv1v1, tv3v4, tv4v3, tv9v16, tvBack, tvPage, vLeft, vRight);
    }
    // Resolves the id left by the failed step to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; the exception reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
