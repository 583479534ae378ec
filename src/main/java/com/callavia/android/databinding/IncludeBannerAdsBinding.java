/*
 * Binds the include_banner_ads layout by finding the adView RelativeLayout and the image_close_ads
 * ImageView under a ConstraintLayout root. Both children and the root are kept in final fields.
 * inflate builds the view tree and hands its root to bind, which checks each required child in
 * turn. bind throws with the first missing id, or returns the filled binding.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class IncludeBannerAdsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout adView;

    /**
     * Same object as the one returned by getRoot; it is taken from the root, not looked up by id.
     */
    @NonNull
    public final ConstraintLayout clBottomAd;

    @NonNull
    public final ImageView imageCloseAds;

    private IncludeBannerAdsBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull RelativeLayout adView, @NonNull ConstraintLayout clBottomAd,
                                    @NonNull ImageView imageCloseAds) {
        this.rootView = rootView;
        this.adView = adView;
        this.clBottomAd = clBottomAd;
        this.imageCloseAds = imageCloseAds;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeBannerAdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeBannerAdsBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is the layout root; addView below does the
        // attaching when requested.
        View root = inflater.inflate(R.layout.include_banner_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeBannerAdsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // adView is checked first, so its id is the one reported when both required children
            // are absent.
            id = R.id.adView;
            RelativeLayout adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            // The root doubles as clBottomAd. This cast runs before image_close_ads is looked up,
            // so a root that is not a ConstraintLayout fails with ClassCastException before any
            // missing-view check on that child.
            ConstraintLayout clBottomAd = (ConstraintLayout) rootView;

            // Looked up under the snake-case id image_close_ads, while the field keeps the
            // camel-case name imageCloseAds.
            id = R.id.image_close_ads;
            ImageView imageCloseAds = ViewBindings.findChildViewById(rootView, id);
            if (imageCloseAds == null) {
                break missingId;
            }

            return new IncludeBannerAdsBinding((ConstraintLayout) rootView, adView, clBottomAd,
                    imageCloseAds);
        }
        // id holds image_close_ads or adView, whichever lookup returned null, and its resource
        // name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
