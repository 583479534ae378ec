/*
 * Gives typed access to tvMessage, the single TextView in the item_alert layout, whose root is a
 * ConstraintLayout. inflate builds the views and passes the root to bind. bind returns the
 * binding, or throws when tvMessage is absent.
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

public final class ItemAlertBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvMessage;

    private ItemAlertBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.tvMessage = tvMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAlertBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAlertBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the value passed to bind is always the layout root;
        // attachToParent is honoured separately by addView.
        View root = inflater.inflate(R.layout.item_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAlertBinding bind(@NonNull View rootView) {
        // With one required child there is no labelled block: a single lookup and an immediate
        // throw on null.
        int id = R.id.tvMessage;
        TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
        if (tvMessage == null) {
            // The message can only ever name tvMessage, the one id this method checks.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast only after tvMessage is found, so a missing child is reported before a
        // wrong root type.
        return new ItemAlertBinding((ConstraintLayout) rootView, tvMessage);
    }
}
