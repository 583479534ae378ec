/*
 * Wraps the item_banner_ad layout, whose root is itself the RelativeLayout exposed as rlBanner.
 * bind looks up no children, so it cannot fail on a missing id; it only rejects a null root and
 * casts it.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.callavia.android.R;

public final class ItemBannerAdBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as getRoot returns, not a separate child.
     */
    @NonNull
    public final RelativeLayout rlBanner;

    private ItemBannerAdBinding(@NonNull RelativeLayout rootView,
                                @NonNull RelativeLayout rlBanner) {
        this.rootView = rootView;
        this.rlBanner = rlBanner;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBannerAdBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so bind receives the layout's RelativeLayout root rather than the
        // parent.
        View root = inflater.inflate(R.layout.item_banner_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBannerAdBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this guard a null root would yield a binding
        // whose fields are null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the root is not a RelativeLayout.
        RelativeLayout rlBanner = (RelativeLayout) rootView;

        return new ItemBannerAdBinding((RelativeLayout) rootView, rlBanner);
    }
}
