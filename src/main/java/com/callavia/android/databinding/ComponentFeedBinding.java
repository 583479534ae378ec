/*
 * Binds the component_feed layout: a ConstraintLayout root with a RecyclerView, a
 * SwipeRefreshLayout and a live banner. bind finds each by id, and the banner's view is bound in
 * turn by RowLiveBannerBinding.bind, so the holder exposes that nested binding rather than a plain
 * View. inflate builds the tree and always routes through bind. A missing id yields a
 * NullPointerException with its resource name.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.R;

public final class ComponentFeedBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The nested binding for the view found under the liveBanner id; the banner's own views are
     * reached through it.
     */
    @NonNull
    public final RowLiveBannerBinding liveBanner;

    @NonNull
    public final RecyclerView rvBlocks;

    @NonNull
    public final SwipeRefreshLayout swRefresh;

    private ComponentFeedBinding(@NonNull ConstraintLayout rootView,
            @NonNull RowLiveBannerBinding liveBanner, @NonNull RecyclerView rvBlocks,
            @NonNull SwipeRefreshLayout swRefresh) {
        this.rootView = rootView;
        this.liveBanner = liveBanner;
        this.rvBlocks = rvBlocks;
        this.swRefresh = swRefresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ComponentFeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComponentFeedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the inflater returns the layout root. addView below attaches it and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.component_feed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComponentFeedBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.liveBanner;
            // Found as a plain View because it is handed to RowLiveBannerBinding.bind rather than
            // stored.
            View liveBanner = ViewBindings.findChildViewById(rootView, id);
            if (liveBanner == null) {
                break missingId;
            }
            // Runs before rvBlocks and swRefresh are checked, so whatever the nested bind throws
            // reaches the caller before those lookups happen.
            RowLiveBannerBinding binding_liveBanner = RowLiveBannerBinding.bind(liveBanner);

            id = R.id.rvBlocks;
            RecyclerView rvBlocks = ViewBindings.findChildViewById(rootView, id);
            if (rvBlocks == null) {
                break missingId;
            }

            id = R.id.swRefresh;
            SwipeRefreshLayout swRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swRefresh == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout. The holder keeps the nested
            // binding, not the banner View.
            return new ComponentFeedBinding((ConstraintLayout) rootView, binding_liveBanner, rvBlocks,
                    swRefresh);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
