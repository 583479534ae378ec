/*
 * Wraps a card layout with a MaterialCardView root holding a play icon, a shaped thumbnail, a
 * progress bar and a title. Both inflate overloads end in bind. bind looks each view up by id in a
 * fixed order and builds the holder only once all four are found. The fields are final, so a
 * binding stays tied to the single view tree it was made from, and callers reach the views
 * directly through them.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import com.callavia.android.R;

public final class RowContinueWatchingSliderBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ShapeableImageView ivThumbnail;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvTitle;

    private RowContinueWatchingSliderBinding(@NonNull MaterialCardView rootView,
            @NonNull ImageView ivPlay, @NonNull ShapeableImageView ivThumbnail,
            @NonNull ProgressBar progressBar, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivPlay = ivPlay;
        this.ivThumbnail = ivThumbnail;
        this.progressBar = progressBar;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    /**
     * With no parent, the card gets no layout params and stays unattached until the caller adds
     * it.
     */
    @NonNull
    public static RowContinueWatchingSliderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowContinueWatchingSliderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attach off: attaching here would make inflate return the parent,
        // not the card, which bind needs as its root.
        View root = inflater.inflate(R.layout.row_continue_watching_slider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowContinueWatchingSliderBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in field order, so when several views are missing the exception names the
        // first. For example, with both ivPlay and tvTitle absent it reports ivPlay.
        missingId: {
            id = R.id.ivPlay;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.ivThumbnail;
            ShapeableImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnail == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Fails with ClassCastException if the root handed to bind is not a MaterialCardView.
            return new RowContinueWatchingSliderBinding((MaterialCardView) rootView, ivPlay,
                    ivThumbnail, progressBar, tvTitle);
        }
        // Turns the numeric id into its full resource name, with package, type and entry, so the
        // message says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
