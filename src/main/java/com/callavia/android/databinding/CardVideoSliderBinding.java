/*
 * Binds the card_video_slider layout, a MaterialCardView root holding a ShapeableImageView
 * thumbnail, two ImageViews and three TextViews. inflate creates the tree and passes its root to
 * bind, which finds the six children in order and returns a holder of them with the root. A
 * missing id halts bind with a NullPointerException naming the first id that was not found.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import com.callavia.android.R;

public final class CardVideoSliderBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ImageView ivBadge;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ShapeableImageView ivThumbnail;

    @NonNull
    public final TextView tvFlag;

    @NonNull
    public final TextView tvSource;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so only bind creates instances and every field refers to a view that was found.
     */
    private CardVideoSliderBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivBadge,
            @NonNull ImageView ivPlay, @NonNull ShapeableImageView ivThumbnail,
            @NonNull TextView tvFlag, @NonNull TextView tvSource, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBadge = ivBadge;
        this.ivPlay = ivPlay;
        this.ivThumbnail = ivThumbnail;
        this.tvFlag = tvFlag;
        this.tvSource = tvSource;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardVideoSliderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the card is neither attached nor given layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardVideoSliderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the card itself, which is what bind needs.
        // When attachToParent is true, the card is added below, and parent must then be non-null.
        View root = inflater.inflate(R.layout.card_video_slider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardVideoSliderBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup; a break leaves the failed id here for the message
        // after the block.
        int id;
        missingId: {
            id = R.id.ivBadge;
            ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
            if (ivBadge == null) {
                break missingId;
            }

            id = R.id.ivPlay;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.ivThumbnail;
            // The variable type sets the cast applied to the generic lookup result. A view with id
            // ivThumbnail that is not a ShapeableImageView fails with ClassCastException.
            ShapeableImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }

            id = R.id.tvFlag;
            TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
            if (tvFlag == null) {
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

            // This cast needs the root to be a MaterialCardView.
            return new CardVideoSliderBinding((MaterialCardView) rootView, ivBadge, ivPlay,
                    ivThumbnail, tvFlag, tvSource, tvTitle);
        }
        // Only a break reaches here. The message carries the full resource name of whichever of
        // the six ids failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
