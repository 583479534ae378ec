/*
 * Gives typed access to the item_sub_section layout, whose ConstraintLayout root holds one
 * TextView. The inflate overloads build the view tree and hand it to bind, and bind can also be
 * called on a tree inflated elsewhere. bind finds the required child by id and builds the holder
 * only if it exists, so the public field is always set once an instance exists.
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

public final class ItemSubSectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvSubSection;

    private ItemSubSectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvSubSection) {
        this.rootView = rootView;
        this.tvSubSection = tvSubSection;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout parameters from a container, and nothing is
     * attached.
     */
    @NonNull
    public static ItemSubSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSubSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the parent only supplies layout parameters
        // and the add happens below; attachToParent true with a null parent throws a
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.item_sub_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSubSectionBinding bind(@NonNull View rootView) {
        // The labeled block ends either with a return or with a break that leaves the id of the
        // first missing child in id for the error below.
        int id;
        missingId: {
            id = R.id.tvSubSection;
            TextView tvSubSection = ViewBindings.findChildViewById(rootView, id);
            if (tvSubSection == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
            return new ItemSubSectionBinding((ConstraintLayout) rootView, tvSubSection);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
