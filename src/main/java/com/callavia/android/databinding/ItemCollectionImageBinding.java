/*
 * Binds the item_collection_image layout, a ConstraintLayout root with seven required children: an
 * ImageButton, an ImageView, a ZoomageView, three TextViews and a plain View. inflate produces the
 * view tree and forwards its root to bind. bind finds each id in field order, stops at the first
 * absent one, and throws with its name. Only a binding with all seven fields set is ever
 * constructed.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jsibbold.zoomage.ZoomageView;
import com.callavia.android.R;

public final class ItemCollectionImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton ibShare;

    @NonNull
    public final ImageView ivInfo;

    /**
     * A ZoomageView rather than a plain ImageView, so the layout must use that class under
     * ivThumb.
     */
    @NonNull
    public final ZoomageView ivThumb;

    @NonNull
    public final TextView tvByline;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed as plain View, so any view class under vPlaceholder is accepted.
     */
    @NonNull
    public final View vPlaceholder;

    /**
     * Stores references only; every argument has already been checked by bind, its sole caller.
     */
    private ItemCollectionImageBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ImageButton ibShare, @NonNull ImageView ivInfo,
                                       @NonNull ZoomageView ivThumb, @NonNull TextView tvByline, @NonNull TextView tvContent,
                                       @NonNull TextView tvTitle, @NonNull View vPlaceholder) {
        this.rootView = rootView;
        this.ibShare = ibShare;
        this.ivInfo = ivInfo;
        this.ivThumb = ivThumb;
        this.tvByline = tvByline;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.vPlaceholder = vPlaceholder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCollectionImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCollectionImageBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind receives the layout root; attachToParent is applied afterwards
        // with addView.
        View root = inflater.inflate(R.layout.item_collection_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCollectionImageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The lookups run as ibShare, ivInfo, ivThumb, tvByline, tvContent, tvTitle,
            // vPlaceholder. If ivInfo and tvContent are both absent, for example, the loop leaves
            // at ivInfo and only that id is reported.
            id = R.id.ibShare;
            ImageButton ibShare = ViewBindings.findChildViewById(rootView, id);
            if (ibShare == null) {
                break missingId;
            }

            id = R.id.ivInfo;
            ImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivInfo == null) {
                break missingId;
            }

            id = R.id.ivThumb;
            // The generic lookup is assigned to a ZoomageView, so a different view class under
            // this id throws ClassCastException rather than reaching the missing-view path.
            ZoomageView ivThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }

            id = R.id.tvByline;
            TextView tvByline = ViewBindings.findChildViewById(rootView, id);
            if (tvByline == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Last check; passing it means all seven children exist.
            id = R.id.vPlaceholder;
            View vPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (vPlaceholder == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. The three TextViews share a
            // type, so swapping tvByline, tvContent or tvTitle would still compile but bind the
            // wrong views.
            return new ItemCollectionImageBinding((ConstraintLayout) rootView, ibShare, ivInfo,
                    ivThumb, tvByline, tvContent, tvTitle, vPlaceholder);
        }
        // id holds whichever of the seven ids returned null first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
