/*
 * Binds the item_circle layout, a ConstraintLayout root with one required ImageView, ivCircle.
 * inflate creates the views and calls bind. bind returns a binding holding ivCircle, or throws a
 * NullPointerException naming the missing id.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class ItemCircleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Guaranteed non-null because bind refuses to build a binding without it.
     */
    @NonNull
    public final ImageView ivCircle;

    private ItemCircleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCircle) {
        this.rootView = rootView;
        this.ivCircle = ivCircle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCircleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCircleBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the result is the layout root; attaching is left to addView when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_circle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCircleBinding bind(@NonNull View rootView) {
        // Only one child is required, so a single lookup replaces the labelled block used for
        // several views.
        int id = R.id.ivCircle;
        ImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
        if (ivCircle == null) {
            // The resource name of ivCircle is used so the message shows the symbolic id rather
            // than its int value.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Root cast happens after the lookup, so a layout lacking ivCircle fails with
        // NullPointerException even if its root is of another type.
        return new ItemCircleBinding((ConstraintLayout) rootView, ivCircle);
    }
}
