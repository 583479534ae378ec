/*
 * Binds the item_notification_slider_block layout, exposing a SwitchMaterial, two TextViews and a
 * plain View named vAccent. inflate produces the tree and always passes it through bind. bind
 * checks the four children in a fixed order and either returns a fully filled binding or throws,
 * so no instance ever holds a missing view.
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
import com.google.android.material.switchmaterial.SwitchMaterial;

import com.callavia.android.R;

public final class ItemNotificationSliderBlockBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SwitchMaterial swSubscribe;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed only as View, so any widget with this id in the layout satisfies the lookup.
     */
    @NonNull
    public final View vAccent;

    /**
     * Private; instances come only from bind.
     */
    private ItemNotificationSliderBlockBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchMaterial swSubscribe, @NonNull TextView tvDescription, @NonNull TextView tvTitle, @NonNull View vAccent) {
        this.rootView = rootView;
        this.swSubscribe = swSubscribe;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
        this.vAccent = vAccent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNotificationSliderBlockBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNotificationSliderBlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only informs the root's layout parameters. The root is attached
        // by addView below, which throws on a null parent if attachToParent is true.
        View root = inflater.inflate(R.layout.item_notification_slider_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNotificationSliderBlockBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the exception.
        int id;
        missingId: {
            id = R.id.swSubscribe;
            SwitchMaterial swSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (swSubscribe == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vAccent;
            View vAccent = ViewBindings.findChildViewById(rootView, id);
            if (vAccent == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout.
            return new ItemNotificationSliderBlockBinding((ConstraintLayout) rootView, swSubscribe, tvDescription, tvTitle, vAccent);
        }
        // Lookups run in the order swSubscribe, tvDescription, tvTitle, vAccent, so when several
        // views are missing only the earliest appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

