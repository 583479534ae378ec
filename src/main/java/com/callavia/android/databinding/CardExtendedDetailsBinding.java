/*
 * Binds the card_extended_details layout, whose root is a LinearLayout, to ten typed fields: two
 * ImageButtons, three ImageViews, a RecyclerView and four TextViews. Both inflate overloads funnel
 * into bind, which resolves every ID before constructing anything. If any lookup comes back null,
 * bind reports that ID by resource name and throws instead of returning a binding.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class CardExtendedDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bSave and bShare are ImageButtons. bind fails with ClassCastException if the layout puts a
   * view of an unrelated class under either ID.
   */
  @NonNull
  public final ImageButton bSave;

  @NonNull
  public final ImageButton bShare;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Holds the list of related items. bind only checks that it exists; adapter and layout manager
   * are left for the caller to set.
   */
  @NonNull
  public final RecyclerView rvRelatedContent;

  @NonNull
  public final TextView tvFlag;

  @NonNull
  public final TextView tvRelatedCoverage;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvTitle;

  /**
   * Unreachable from outside the class. Instances come only from bind, after all ten views have
   * been found.
   */
  private CardExtendedDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton bSave,
      @NonNull ImageButton bShare, @NonNull ImageView ivBadge, @NonNull ImageView ivImage,
      @NonNull ImageView ivPlay, @NonNull RecyclerView rvRelatedContent,
      @NonNull TextView tvFlag, @NonNull TextView tvRelatedCoverage, @NonNull TextView tvSource,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bSave = bSave;
    this.bShare = bShare;
    this.ivBadge = ivBadge;
    this.ivImage = ivImage;
    this.ivPlay = ivPlay;
    this.rvRelatedContent = rvRelatedContent;
    this.tvFlag = tvFlag;
    this.tvRelatedCoverage = tvRelatedCoverage;
    this.tvSource = tvSource;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root is typed as LinearLayout, matching the cast in bind, so callers can use
    // LinearLayout methods without casting again.
    return rootView;
  }

  @NonNull
  public static CardExtendedDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the result has no parent until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardExtendedDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params, because attaching is always false in
    // this call. Attaching, if requested, happens separately through addView.
    View root = inflater.inflate(R.layout.card_extended_details, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since parent is dereferenced
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardExtendedDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required view in order; the first missing ID is reported.
    int id;
    // Labelled block: any failed lookup breaks out to the error path below, so the constructor
    // runs only if all ten succeed.
    missingId: {
      id = R.id.bSave;
      ImageButton bSave = ViewBindings.findChildViewById(rootView, id);
      if (bSave == null) {
        break missingId;
      }

      id = R.id.bShare;
      ImageButton bShare = ViewBindings.findChildViewById(rootView, id);
      if (bShare == null) {
        break missingId;
      }

      id = R.id.ivBadge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.rvRelatedContent;
      // A null here means no RecyclerView with this ID was found, and the remaining four TextView
      // lookups are skipped.
      RecyclerView rvRelatedContent = ViewBindings.findChildViewById(rootView, id);
      if (rvRelatedContent == null) {
        break missingId;
      }

      id = R.id.tvFlag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tvRelatedCoverage;
      TextView tvRelatedCoverage = ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedCoverage == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when all children were
      // found.
      return new CardExtendedDetailsBinding((LinearLayout) rootView, bSave, bShare, ivBadge,
          ivImage, ivPlay, rvRelatedContent, tvFlag, tvRelatedCoverage, tvSource, tvTitle);
    }
    // id is the last ID assigned before the break. For example, if tvFlag is missing, the message
    // names tvFlag even if tvSource is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
