/*
 * Binds the item_video_card layout: a ConstraintLayout root with two ImageButtons, an ImageView,
 * two TextViews and a VideoPlayerView from the app's mediaplayer package. inflate builds the tree
 * and passes it to bind, which can also wrap a tree inflated elsewhere. bind finds all six
 * children by id in a fixed order and constructs the holder only after every lookup succeeds. If
 * any lookup fails, it throws a NullPointerException that names the first missing id.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callavia.android.mediaplayer.VideoPlayerView;

import com.callavia.android.R;

public final class ItemVideoCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton bBookmark;

    @NonNull
    public final ImageButton bShare;

    @NonNull
    public final ImageView ivBadge;

    @NonNull
    public final TextView tvSource;

    @NonNull
    public final TextView tvTitle;

    /**
     * The lookup for this field is typed as the app's own player view class, so the layout must
     * declare that class under this id.
     */
    @NonNull
    public final VideoPlayerView videoView;

    private ItemVideoCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton bBookmark,
            @NonNull ImageButton bShare, @NonNull ImageView ivBadge, @NonNull TextView tvSource,
            @NonNull TextView tvTitle, @NonNull VideoPlayerView videoView) {
        this.rootView = rootView;
        this.bBookmark = bBookmark;
        this.bShare = bShare;
        this.ivBadge = ivBadge;
        this.tvSource = tvSource;
        this.tvTitle = tvTitle;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to resolve layout parameters; attaching happens here by hand,
        // and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_video_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoCardBinding bind(@NonNull View rootView) {
        // Each lookup stores its id here before searching, so a break out of the labeled block
        // leaves the id of the view that was not found.
        int id;
        missingId: {
            id = R.id.bBookmark;
            // Assigning to ImageButton casts the generic result, so a view of another class under
            // this id throws ClassCastException.
            ImageButton bBookmark = ViewBindings.findChildViewById(rootView, id);
            if (bBookmark == null) {
                break missingId;
            }

            id = R.id.bShare;
            ImageButton bShare = ViewBindings.findChildViewById(rootView, id);
            if (bShare == null) {
                break missingId;
            }

            id = R.id.ivBadge;
            ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
            if (ivBadge == null) {
                break missingId;
            }

            id = R.id.tvSource;
            TextView tvSource = ViewBindings.findChildViewById(rootView, id);
            if (tvSource == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.videoView;
            VideoPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when the root is not a ConstraintLayout.
            return new ItemVideoCardBinding((ConstraintLayout) rootView, bBookmark, bShare, ivBadge,
                    tvSource, tvTitle, videoView);
        }
        // Example: if both bShare and videoView are absent, the search stops at bShare, so the
        // message names only bShare, as package:id/bShare.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
