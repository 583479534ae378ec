/*
 * Binds the item_related_extended_details layout, whose one required child is the tvRelated
 * TextView. inflate builds the tree, and bind checks for that child before creating the binding. A
 * layout without it fails at bind time with the missing id named.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class ItemRelatedExtendedDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvRelated;

    private ItemRelatedExtendedDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvRelated) {
        this.rootView = rootView;
        this.tvRelated = tvRelated;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRelatedExtendedDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRelatedExtendedDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind receives the layout root. Attaching is done next and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_related_extended_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRelatedExtendedDetailsBinding bind(@NonNull View rootView) {
        // Holds the id being looked up so the exception can name it after a break.
        int id;
        missingId: {
            id = R.id.tvRelated;
            TextView tvRelated = ViewBindings.findChildViewById(rootView, id);
            if (tvRelated == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new ItemRelatedExtendedDetailsBinding((ConstraintLayout) rootView, tvRelated);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
