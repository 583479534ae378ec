/*
 * Binds the item_collection_gallery layout, a ConstraintLayout root holding one required
 * ZoomageView from the com.jsibbold.zoomage library, ivThumb. inflate creates the views and calls
 * bind. bind resolves ivThumb and returns the binding, or throws with the id's name when it is
 * absent.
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

import com.jsibbold.zoomage.ZoomageView;
import com.callavia.android.R;

public final class ItemCollectionGalleryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as ZoomageView, so the layout must place that class, or a subclass, under this id.
     */
    @NonNull
    public final ZoomageView ivThumb;

    private ItemCollectionGalleryBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull ZoomageView ivThumb) {
        this.rootView = rootView;
        this.ivThumb = ivThumb;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCollectionGalleryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCollectionGalleryBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the returned view is the layout root; addView attaches it
        // afterwards when asked.
        View root = inflater.inflate(R.layout.item_collection_gallery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCollectionGalleryBinding bind(@NonNull View rootView) {
        int id = R.id.ivThumb;
        // The explicit cast narrows the result to ZoomageView; a view of another class under this
        // id throws ClassCastException instead of the missing-view error.
        ZoomageView ivThumb = (ZoomageView) ViewBindings.findChildViewById(rootView, id);
        if (ivThumb == null) {
            // Reached only for a missing view, so the message always names ivThumb.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast only after ivThumb is confirmed present.
        return new ItemCollectionGalleryBinding((ConstraintLayout) rootView, ivThumb);
    }
}
