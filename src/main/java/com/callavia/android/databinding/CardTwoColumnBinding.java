/*
 * Binds the card_two_column layout, whose root is a MaterialCardView holding a second
 * MaterialCardView (cvPlay), image views, two ImageButtons and three TextViews. Both inflate
 * overloads build the tree and delegate to bind, which looks up nine required children in a fixed
 * order. bind returns them in one holder together with the root. The first id not found stops the
 * lookups and is reported by its resource name in a NullPointerException, so no partial holder is
 * ever built.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import com.callavia.android.R;

public final class CardTwoColumnBinding implements ViewBinding {
    /**
     * The card itself, as given to bind. getRoot returns it typed as MaterialCardView rather than
     * View.
     */
    @NonNull
    private final MaterialCardView rootView;

    /**
     * A nested card, separate from rootView, looked up by id like the other children.
     */
    @NonNull
    public final MaterialCardView cvPlay;

    @NonNull
    public final TextView flagTextView;

    @NonNull
    public final ImageView ivBadge;

    @NonNull
    public final ShapeableImageView ivResourceUrl;

    @NonNull
    public final ImageView playIconImageView;

    @NonNull
    public final ImageButton saveButton;

    @NonNull
    public final ImageButton shareButton;

    @NonNull
    public final TextView tvSource;

    @NonNull
    public final TextView tvTitle;

    private CardTwoColumnBinding(@NonNull MaterialCardView rootView,
            @NonNull MaterialCardView cvPlay, @NonNull TextView flagTextView,
            @NonNull ImageView ivBadge, @NonNull ShapeableImageView ivResourceUrl,
            @NonNull ImageView playIconImageView, @NonNull ImageButton saveButton,
            @NonNull ImageButton shareButton, @NonNull TextView tvSource,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cvPlay = cvPlay;
        this.flagTextView = flagTextView;
        this.ivBadge = ivBadge;
        this.ivResourceUrl = ivResourceUrl;
        this.playIconImageView = playIconImageView;
        this.saveButton = saveButton;
        this.shareButton = shareButton;
        this.tvSource = tvSource;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardTwoColumnBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the card's layout_* attributes have no parent to resolve against, so
        // adding and sizing the root is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardTwoColumnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the card rather than the parent; attaching is done
        // below instead, and then parent must be non-null.
        View root = inflater.inflate(R.layout.card_two_column, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardTwoColumnBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it holds the id that failed. Every break
        // follows an assignment, which satisfies definite assignment for its use after the block.
        int id;
        missingId: {
            id = R.id.cvPlay;
            MaterialCardView cvPlay = ViewBindings.findChildViewById(rootView, id);
            if (cvPlay == null) {
                break missingId;
            }

            id = R.id.flagTextView;
            TextView flagTextView = ViewBindings.findChildViewById(rootView, id);
            if (flagTextView == null) {
                break missingId;
            }

            id = R.id.ivBadge;
            ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
            if (ivBadge == null) {
                break missingId;
            }

            // The id iv_resource_url feeds the field ivResourceUrl.
            id = R.id.iv_resource_url;
            ShapeableImageView ivResourceUrl = ViewBindings.findChildViewById(rootView, id);
            if (ivResourceUrl == null) {
                break missingId;
            }

            id = R.id.playIconImageView;
            ImageView playIconImageView = ViewBindings.findChildViewById(rootView, id);
            if (playIconImageView == null) {
                break missingId;
            }

            id = R.id.saveButton;
            ImageButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.shareButton;
            ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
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

            // The cast requires the layout's root to be a MaterialCardView; a ViewGroup of another
            // class throws ClassCastException.
            return new CardTwoColumnBinding((MaterialCardView) rootView, cvPlay, flagTextView,
                    ivBadge, ivResourceUrl, playIconImageView, saveButton, shareButton, tvSource,
                    tvTitle);
        }
        // Example: if playIconImageView is absent, the first four lookups pass, the fifth breaks,
        // and the message ends with the full resource name of playIconImageView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
