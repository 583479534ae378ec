/*
 * Wraps a banner row: a ConstraintLayout root holding a label icon, a label text and a message
 * text. Both inflate overloads produce the view tree and delegate to bind. bind checks each of the
 * three ids in turn and either returns a holder with all of them or throws naming the first absent
 * one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class RowLiveBannerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivLabel;

    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvMessage;

    private RowLiveBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLabel,
            @NonNull TextView tvLabel, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.ivLabel = ivLabel;
        this.tvLabel = tvLabel;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent means no layout params from a container and no attachment; the caller places the
     * returned root.
     */
    @NonNull
    public static RowLiveBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowLiveBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is inflated detached and added afterwards, so bind always receives the row
        // itself rather than the container.
        View root = inflater.inflate(R.layout.row_live_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowLiveBannerBinding bind(@NonNull View rootView) {
        int id;
        // Looks the views up in declaration order. If ivLabel is present but tvLabel and tvMessage
        // are not, the error names tvLabel.
        missingId: {
            id = R.id.ivLabel;
            ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
            if (ivLabel == null) {
                break missingId;
            }

            id = R.id.tvLabel;
            TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, otherwise this cast throws before any holder is
            // built.
            return new RowLiveBannerBinding((ConstraintLayout) rootView, ivLabel, tvLabel, tvMessage);
        }
        // Only reached by a break, with id still holding the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
