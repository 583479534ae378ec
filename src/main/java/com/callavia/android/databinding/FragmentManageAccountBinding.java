/*
 * Binds the fragment_manage_account layout to typed fields: text inputs with their labels and
 * TextInputLayout wrappers, two buttons, two ScrollViews, a CardView, a ProgressBar and several
 * TextViews. inflate creates the tree and passes its root to bind, which looks up each child by ID
 * in order, takes clMain directly from the root rather than looking it up, and hands everything to
 * the private constructor. Any absent ID ends binding with an exception naming it, so every field
 * of a built instance is non-null.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.callavia.android.R;

/**
 * Immutable holder: every field is final and set once by the constructor.
 */
public final class FragmentManageAccountBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button bChangeName;

    @NonNull
    public final Button bChangePassword;

    @NonNull
    public final CardView cardSwitch;

    /**
     * Same object as rootView, so clMain and getRoot() return the identical instance.
     */
    @NonNull
    public final ConstraintLayout clMain;

    @NonNull
    public final AppCompatEditText etCurrentPassword;

    @NonNull
    public final AppCompatEditText etName;

    @NonNull
    public final AppCompatEditText etNewPassword;

    @NonNull
    public final AppCompatEditText etRepeatName;

    @NonNull
    public final AppCompatEditText etRepeatPassword;

    @NonNull
    public final TextView labelConfirmScreenName;

    @NonNull
    public final TextView labelNewPassword;

    @NonNull
    public final TextView labelPassword;

    @NonNull
    public final TextView labelRepeatPassword;

    @NonNull
    public final TextView labelScreenName;

    @NonNull
    public final TextInputLayout layoutTextInputCurrentPassword;

    @NonNull
    public final TextInputLayout layoutTextInputNewPassword;

    @NonNull
    public final TextInputLayout layoutTextInputRepeatPassword;

    /**
     * bind's generic lookup forces the view with this ID to be a ScrollView; any other type throws
     * ClassCastException there.
     */
    @NonNull
    public final ScrollView llPassword;

    @NonNull
    public final ScrollView llScreenname;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView tvChangePassword;

    @NonNull
    public final TextView tvChangeScreenName;

    @NonNull
    public final TextView tvScreenName;

    /**
     * When called from bind, rootView and clMain are the same instance; both are stored so the
     * root can be reached under either name.
     */
    private FragmentManageAccountBinding(@NonNull ConstraintLayout rootView, @NonNull Button bChangeName,
            @NonNull Button bChangePassword, @NonNull CardView cardSwitch, @NonNull ConstraintLayout clMain,
            @NonNull AppCompatEditText etCurrentPassword, @NonNull AppCompatEditText etName,
            @NonNull AppCompatEditText etNewPassword, @NonNull AppCompatEditText etRepeatName,
            @NonNull AppCompatEditText etRepeatPassword, @NonNull TextView labelConfirmScreenName,
            @NonNull TextView labelNewPassword, @NonNull TextView labelPassword, @NonNull TextView labelRepeatPassword,
            @NonNull TextView labelScreenName, @NonNull TextInputLayout layoutTextInputCurrentPassword,
            @NonNull TextInputLayout layoutTextInputNewPassword,
            @NonNull TextInputLayout layoutTextInputRepeatPassword, @NonNull ScrollView llPassword,
            @NonNull ScrollView llScreenname, @NonNull ProgressBar progressBar, @NonNull TextView tvChangePassword,
            @NonNull TextView tvChangeScreenName, @NonNull TextView tvScreenName) {
        this.rootView = rootView;
        this.bChangeName = bChangeName;
        this.bChangePassword = bChangePassword;
        this.cardSwitch = cardSwitch;
        this.clMain = clMain;
        this.etCurrentPassword = etCurrentPassword;
        this.etName = etName;
        this.etNewPassword = etNewPassword;
        this.etRepeatName = etRepeatName;
        this.etRepeatPassword = etRepeatPassword;
        this.labelConfirmScreenName = labelConfirmScreenName;
        this.labelNewPassword = labelNewPassword;
        this.labelPassword = labelPassword;
        this.labelRepeatPassword = labelRepeatPassword;
        this.labelScreenName = labelScreenName;
        this.layoutTextInputCurrentPassword = layoutTextInputCurrentPassword;
        this.layoutTextInputNewPassword = layoutTextInputNewPassword;
        this.layoutTextInputRepeatPassword = layoutTextInputRepeatPassword;
        this.llPassword = llPassword;
        this.llScreenname = llScreenname;
        this.progressBar = progressBar;
        this.tvChangePassword = tvChangePassword;
        this.tvChangeScreenName = tvChangeScreenName;
        this.tvScreenName = tvScreenName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Satisfies ViewBinding by returning the ConstraintLayout root that bind received.
        return rootView;
    }

    @NonNull
    public static FragmentManageAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach; the caller must add getRoot() to a
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentManageAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The attach flag passed here is always false, so the call returns the inflated root
        // instead of parent, which only provides layout params; attaching happens below.
        View root = inflater.inflate(R.layout.fragment_manage_account, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, or this call fails.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentManageAccountBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so after any break it holds the exact ID that was
        // missing.
        int id;
        missingId: {
            id = R.id.bChangeName;
            // Lookups follow field order and stop at the first failure; only that one view is
            // reported even if others are missing too.
            Button bChangeName = ViewBindings.findChildViewById(rootView, id);
            if (bChangeName == null) {
                break missingId;
            }

            id = R.id.bChangePassword;
            Button bChangePassword = ViewBindings.findChildViewById(rootView, id);
            if (bChangePassword == null) {
                break missingId;
            }

            id = R.id.cardSwitch;
            // The view with this ID must be an androidx CardView; another type makes the generic
            // assignment throw ClassCastException.
            CardView cardSwitch = ViewBindings.findChildViewById(rootView, id);
            if (cardSwitch == null) {
                break missingId;
            }

            // clMain is the root layout itself
            ConstraintLayout clMain = (ConstraintLayout) rootView;

            // clMain comes from casting rootView, which runs before this lookup; a root that is
            // not a ConstraintLayout therefore fails with ClassCastException at that cast, even if
            // later IDs are missing. clMain can never appear in the missing-ID message.
            id = R.id.etCurrentPassword;
            AppCompatEditText etCurrentPassword = ViewBindings.findChildViewById(rootView, id);
            if (etCurrentPassword == null) {
                break missingId;
            }

            id = R.id.etName;
            AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }

            id = R.id.etNewPassword;
            AppCompatEditText etNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (etNewPassword == null) {
                break missingId;
            }

            id = R.id.etRepeatName;
            AppCompatEditText etRepeatName = ViewBindings.findChildViewById(rootView, id);
            if (etRepeatName == null) {
                break missingId;
            }

            id = R.id.etRepeatPassword;
            AppCompatEditText etRepeatPassword = ViewBindings.findChildViewById(rootView, id);
            if (etRepeatPassword == null) {
                break missingId;
            }

            id = R.id.labelConfirmScreenName;
            TextView labelConfirmScreenName = ViewBindings.findChildViewById(rootView, id);
            if (labelConfirmScreenName == null) {
                break missingId;
            }

            id = R.id.labelNewPassword;
            TextView labelNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (labelNewPassword == null) {
                break missingId;
            }

            id = R.id.labelPassword;
            TextView labelPassword = ViewBindings.findChildViewById(rootView, id);
            if (labelPassword == null) {
                break missingId;
            }

            id = R.id.labelRepeatPassword;
            TextView labelRepeatPassword = ViewBindings.findChildViewById(rootView, id);
            if (labelRepeatPassword == null) {
                break missingId;
            }

            id = R.id.labelScreenName;
            TextView labelScreenName = ViewBindings.findChildViewById(rootView, id);
            if (labelScreenName == null) {
                break missingId;
            }

            id = R.id.layoutTextInputCurrentPassword;
            // The three TextInputLayout wrappers are looked up separately from the edit texts;
            // bind does not check how they are nested.
            TextInputLayout layoutTextInputCurrentPassword = ViewBindings.findChildViewById(rootView, id);
            if (layoutTextInputCurrentPassword == null) {
                break missingId;
            }

            id = R.id.layoutTextInputNewPassword;
            TextInputLayout layoutTextInputNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (layoutTextInputNewPassword == null) {
                break missingId;
            }

            id = R.id.layoutTextInputRepeatPassword;
            TextInputLayout layoutTextInputRepeatPassword = ViewBindings.findChildViewById(rootView, id);
            if (layoutTextInputRepeatPassword == null) {
                break missingId;
            }

            id = R.id.llPassword;
            // Both scroll containers are typed as ScrollView; their layout views must be that
            // class for the lookups to succeed.
            ScrollView llPassword = ViewBindings.findChildViewById(rootView, id);
            if (llPassword == null) {
                break missingId;
            }

            id = R.id.llScreenname;
            ScrollView llScreenname = ViewBindings.findChildViewById(rootView, id);
            if (llScreenname == null) {
                break missingId;
            }

            id = R.id.progressBar;
            // The progress bar is required like every other view; a layout without it cannot be
            // bound.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tvChangePassword;
            TextView tvChangePassword = ViewBindings.findChildViewById(rootView, id);
            if (tvChangePassword == null) {
                break missingId;
            }

            id = R.id.tvChangeScreenName;
            TextView tvChangeScreenName = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeScreenName == null) {
                break missingId;
            }

            id = R.id.tvScreenName;
            TextView tvScreenName = ViewBindings.findChildViewById(rootView, id);
            if (tvScreenName == null) {
                break missingId;
            }

            // Reached only after all lookups succeed; rootView is cast again here and is the same
            // object already passed as clMain.
            return new FragmentManageAccountBinding((ConstraintLayout) rootView, bChangeName, bChangePassword,
                    cardSwitch, clMain, etCurrentPassword, etName, etNewPassword, etRepeatName, etRepeatPassword,
                    labelConfirmScreenName, labelNewPassword, labelPassword, labelRepeatPassword, labelScreenName,
                    layoutTextInputCurrentPassword, layoutTextInputNewPassword, layoutTextInputRepeatPassword,
                    llPassword, llScreenname, progressBar, tvChangePassword, tvChangeScreenName, tvScreenName);
        }
        // getResourceName maps the numeric id to its package:type/name form for the message, e.g.
        // a missing progressBar is reported by its resource name, not a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
