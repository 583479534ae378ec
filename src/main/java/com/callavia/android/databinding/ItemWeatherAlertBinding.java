/*
 * Gives typed access to the four TextViews of the item_weather_alert layout under its
 * ConstraintLayout root. The inflate overloads build the tree and call bind, and bind can also
 * wrap a tree inflated elsewhere. bind resolves the views by id in declared order and returns a
 * holder only when all four are found. On the first missing one it throws a NullPointerException
 * naming that id.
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

public final class ItemWeatherAlertBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvTapForDetails;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    private ItemWeatherAlertBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvLocation, @NonNull TextView tvTapForDetails,
            @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvLocation = tvLocation;
        this.tvTapForDetails = tvTapForDetails;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWeatherAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWeatherAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the parent, when given, only supplies layout parameters, and
        // attachToParent true needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.item_weather_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWeatherAlertBinding bind(@NonNull View rootView) {
        // The labeled block exits on the first null lookup, with that view's id kept here for the
        // message.
        int id;
        missingId: {
            id = R.id.tvLocation;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            id = R.id.tvTapForDetails;
            TextView tvTapForDetails = ViewBindings.findChildViewById(rootView, id);
            if (tvTapForDetails == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            // tvTitle is checked last, so it is reported only when tvLocation, tvTapForDetails and
            // tvTime were all found.
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            return new ItemWeatherAlertBinding((ConstraintLayout) rootView, tvLocation,
                    tvTapForDetails, tvTime, tvTitle);
        }
        // The integer id is resolved into a name of the form package:id/entry through the root's
        // resources, which keeps the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
