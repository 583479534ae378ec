/*
 * Binds the fragment_home layout. inflate builds the tree and passes its root to bind, which finds
 * three children by ID: it stores the RecyclerView directly and wraps the other two, which are
 * roots of included layouts, in their own binding classes. A missing ID ends binding with an
 * exception that names it.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ComponentFeedBinding feed;

    @NonNull
    public final RecyclerView rvTopics;

    @NonNull
    public final IncludeBannerAdsBinding stickyAd;

    private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ComponentFeedBinding feed,
            @NonNull RecyclerView rvTopics, @NonNull IncludeBannerAdsBinding stickyAd) {
        this.rootView = rootView;
        this.feed = feed;
        this.rvTopics = rvTopics;
        this.stickyAd = stickyAd;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is left to the addView below so that bind receives the inflated root rather
        // than parent; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.feed;
            // Fetched as a plain View because it is the root of an included layout;
            // ComponentFeedBinding.bind then binds its inner views before the rvTopics lookup
            // runs.
            View feed = ViewBindings.findChildViewById(rootView, id);
            if (feed == null) {
                break missingId;
            }
            ComponentFeedBinding binding_feed = ComponentFeedBinding.bind(feed);

            id = R.id.rvTopics;
            RecyclerView rvTopics = ViewBindings.findChildViewById(rootView, id);
            if (rvTopics == null) {
                break missingId;
            }

            id = R.id.stickyAd;
            View stickyAd = ViewBindings.findChildViewById(rootView, id);
            if (stickyAd == null) {
                break missingId;
            }
            // Same pattern as feed: the outer class keeps only the IncludeBannerAdsBinding
            // wrapper, not the raw View.
            IncludeBannerAdsBinding binding_stickyAd = IncludeBannerAdsBinding.bind(stickyAd);

            return new FragmentHomeBinding((ConstraintLayout) rootView, binding_feed, rvTopics, binding_stickyAd);
        }
        // id holds whichever of the three lookups failed, since each assignment comes just before
        // its lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
