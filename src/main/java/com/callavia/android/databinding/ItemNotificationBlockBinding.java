/*
 * Binds the item_notification_block layout. inflate builds the view tree, and bind resolves four
 * required children (an ImageView, a SwitchMaterial and two TextViews) into final fields on an
 * instance whose root is the ConstraintLayout. Each call to bind creates a new object, so binding
 * the same root twice gives two bindings over the same views.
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

import com.google.android.material.switchmaterial.SwitchMaterial;

import com.callavia.android.R;

public final class ItemNotificationBlockBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final SwitchMaterial swSubscribe;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTitle;

    /**
     * Reached only from bind, after every lookup has succeeded.
     */
    private ItemNotificationBlockBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivIcon, @NonNull SwitchMaterial swSubscribe,
            @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.swSubscribe = swSubscribe;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNotificationBlockBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false: the root is inflated detached, without
        // container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNotificationBlockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed to the inflater and the attach is done separately below, so bind
        // sees the layout root whether or not it was added. A true attachToParent requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_notification_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNotificationBlockBinding bind(@NonNull View rootView) {
        // Holds the id being looked up. When a lookup returns null, the labeled block is left with
        // that id still here, and it selects the name for the exception.
        int id;
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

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

            return new ItemNotificationBlockBinding((ConstraintLayout) rootView, ivIcon,
                    swSubscribe, tvDescription, tvTitle);
        }
        // If swSubscribe and tvTitle were both missing, only swSubscribe would be named, since the
        // lookups stop at the first null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
