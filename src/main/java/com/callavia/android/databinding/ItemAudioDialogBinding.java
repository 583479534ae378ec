/*
 * Collects the five children of the item_audio_dialog layout, two image views, two text views and
 * a plain View, all under a ConstraintLayout root. inflate builds the hierarchy and delegates to
 * bind. bind finds the ids one by one and stops at the first that has no view. A binding is
 * returned only with all five fields filled, so code holding one can use every field without null
 * checks.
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

public final class ItemAudioDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivRemove;

    @NonNull
    public final ImageView ivThumb;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed as a plain View, so a view of any class placed under the vSelected id satisfies bind.
     */
    @NonNull
    public final View vSelected;

    /**
     * Only stores the references without checking them; the non-null guarantee comes from bind,
     * the sole caller.
     */
    private ItemAudioDialogBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull ImageView ivRemove, @NonNull ImageView ivThumb,
                                   @NonNull TextView tvDuration, @NonNull TextView tvTitle,
                                   @NonNull View vSelected) {
        this.rootView = rootView;
        this.ivRemove = ivRemove;
        this.ivThumb = ivThumb;
        this.tvDuration = tvDuration;
        this.tvTitle = tvTitle;
        this.vSelected = vSelected;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAudioDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAudioDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached; attachToParent is applied afterwards through addView so the
        // returned root is the layout's own root.
        View root = inflater.inflate(R.layout.item_audio_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAudioDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The order is ivRemove, ivThumb, tvDuration, tvTitle, vSelected. With ivThumb and
            // tvTitle both missing, for example, the error names ivThumb because the search stops
            // there.
            id = R.id.ivRemove;
            ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
            if (ivRemove == null) {
                break missingId;
            }

            id = R.id.ivThumb;
            ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }

            id = R.id.tvDuration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all five ids resolved.
            id = R.id.vSelected;
            View vSelected = ViewBindings.findChildViewById(rootView, id);
            if (vSelected == null) {
                break missingId;
            }

            return new ItemAudioDialogBinding((ConstraintLayout) rootView, ivRemove, ivThumb,
                    tvDuration, tvTitle, vSelected);
        }
        // id still holds the value assigned just before the failed lookup, which is what the
        // message reports.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
