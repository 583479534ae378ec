/*
 * Gives typed, final references to the views of the fragment_reading_experience layout, whose root
 * is a NestedScrollView. Both inflate methods end in bind, which resolves thirteen child views by
 * id in a fixed order, takes scrollView from the root itself, and builds the binding through the
 * private constructor. The first id that cannot be found stops binding with a NullPointerException
 * naming it. No state is kept beyond the references set in the constructor.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class FragmentReadingExperienceBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, which returns it already typed as NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final ImageView ivDigital;

  @NonNull
  public final ImageView ivEEdition;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final ImageView ivHalfCircle;

  @NonNull
  public final ConstraintLayout layoutGif;

  /**
   * Same object as the root returned by getRoot, exposed under a second name.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvBottomText;

  @NonNull
  public final TextView tvDigital;

  @NonNull
  public final TextView tvDigitalDescription;

  @NonNull
  public final TextView tvEEdition;

  @NonNull
  public final TextView tvEEditionDescription;

  @NonNull
  public final TextView tvHeader;

  /**
   * Private; bind is the only caller, and it passes only views it has found.
   */
  private FragmentReadingExperienceBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clMain, @NonNull ImageView ivCircle, @NonNull ImageView ivDigital,
      @NonNull ImageView ivEEdition, @NonNull ImageView ivGif, @NonNull ImageView ivHalfCircle,
      @NonNull ConstraintLayout layoutGif, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvBottomText, @NonNull TextView tvDigital,
      @NonNull TextView tvDigitalDescription, @NonNull TextView tvEEdition,
      @NonNull TextView tvEEditionDescription, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.ivCircle = ivCircle;
    this.ivDigital = ivDigital;
    this.ivEEdition = ivEEdition;
    this.ivGif = ivGif;
    this.ivHalfCircle = ivHalfCircle;
    this.layoutGif = layoutGif;
    this.scrollView = scrollView;
    this.tvBottomText = tvBottomText;
    this.tvDigital = tvDigital;
    this.tvDigitalDescription = tvDigitalDescription;
    this.tvEEdition = tvEEdition;
    this.tvEEditionDescription = tvEEditionDescription;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReadingExperienceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReadingExperienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Passing true for attachToParent needs a
    // non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_reading_experience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReadingExperienceBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the exception below.
    int id;
    // Each null lookup breaks out of this labeled block to the throw after it. A complete pass
    // returns from inside the block.
    missingId: {
      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.ivCircle;
      ImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.ivDigital;
      ImageView ivDigital = ViewBindings.findChildViewById(rootView, id);
      if (ivDigital == null) {
        break missingId;
      }

      id = R.id.ivEEdition;
      ImageView ivEEdition = ViewBindings.findChildViewById(rootView, id);
      if (ivEEdition == null) {
        break missingId;
      }

      id = R.id.ivGif;
      ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.ivHalfCircle;
      ImageView ivHalfCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivHalfCircle == null) {
        break missingId;
      }

      id = R.id.layoutGif;
      ConstraintLayout layoutGif = ViewBindings.findChildViewById(rootView, id);
      if (layoutGif == null) {
        break missingId;
      }

      // The root is taken directly, so id is not set here and still holds R.id.layoutGif. This is
      // harmless because no break happens before id is next assigned. A root that is not a
      // NestedScrollView throws ClassCastException at this cast.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tvBottomText;
      TextView tvBottomText = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomText == null) {
        break missingId;
      }

      id = R.id.tvDigital;
      TextView tvDigital = ViewBindings.findChildViewById(rootView, id);
      if (tvDigital == null) {
        break missingId;
      }

      id = R.id.tvDigitalDescription;
      TextView tvDigitalDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDigitalDescription == null) {
        break missingId;
      }

      id = R.id.tvEEdition;
      TextView tvEEdition = ViewBindings.findChildViewById(rootView, id);
      if (tvEEdition == null) {
        break missingId;
      }

      id = R.id.tvEEditionDescription;
      TextView tvEEditionDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvEEditionDescription == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside scrollView, so both the private root field and
      // scrollView refer to one view.
      return new FragmentReadingExperienceBinding((NestedScrollView) rootView, clMain, ivCircle,
          ivDigital, ivEEdition, ivGif, ivHalfCircle, layoutGif, scrollView, tvBottomText,
          tvDigital, tvDigitalDescription, tvEEdition, tvEEditionDescription, tvHeader);
    }
    // For example, if tvEEdition were the only absent view, the ten lookups before it succeed, id
    // stays at R.id.tvEEdition, and getResourceName gives a package:type/entry name ending in
    // id/tvEEdition for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
