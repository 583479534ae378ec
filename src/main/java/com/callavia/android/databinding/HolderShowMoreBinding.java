/*
 * Wraps an inflated holder_show_more layout, a ConstraintLayout root holding an image view and a
 * text view, as typed final fields. Both inflate overloads end in bind. bind finds each child by
 * id and returns a binding only when both are present; otherwise it throws a NullPointerException
 * that names the first absent id. Callers either inflate fresh views or pass an existing root to
 * bind, then read ivMore and tvMore directly.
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

public final class HolderShowMoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final TextView tvMore;

    private HolderShowMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMore,
                                  @NonNull TextView tvMore) {
        this.rootView = rootView;
        this.ivMore = ivMore;
        this.tvMore = tvMore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HolderShowMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root is neither attached nor given layout params from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HolderShowMoreBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root itself; with true it
        // would return the parent, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.holder_show_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HolderShowMoreBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in field order, so when ivMore and tvMore are both absent only ivMore is
            // reported.
            id = R.id.ivMore;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.tvMore;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            // Reached only after both lookups succeed; the cast throws ClassCastException if the
            // root is not a ConstraintLayout.
            return new HolderShowMoreBinding((ConstraintLayout) rootView, ivMore, tvMore);
        }
        // getResourceName turns the int id into its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
