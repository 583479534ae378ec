/*
 * Binds the fragment_login layout to typed fields for its two buttons, checkbox, two text inputs,
 * image, labels and password wrapper. inflate creates the view tree and hands its root to bind,
 * which finds thirteen children by ID in declaration order and passes them with the root to the
 * private constructor. An instance therefore exists only when every one of those views was found;
 * otherwise bind throws with the resource name of the first absent ID.
 */
package com.callavia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.callavia.android.R;

public final class FragmentLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button bEmailLogin;

    @NonNull
    public final Button bLogin;

    @NonNull
    public final CheckBox cbRememberMe;

    @NonNull
    public final AppCompatEditText etEmail;

    @NonNull
    public final AppCompatEditText etPassword;

    @NonNull
    public final ImageView ivTop;

    @NonNull
    public final TextView labelEmail;

    @NonNull
    public final TextView labelPassword;

    /**
     * Found by its own ID, separately from etPassword; bind does not check how the two views are
     * nested.
     */
    @NonNull
    public final TextInputLayout layoutTextInputPassword;

    @NonNull
    public final TextView tvForgotPassword;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvOr;

    @NonNull
    public final TextView tvResetPassword;

    /**
     * Private, so the only way to get an instance is through bind after all its null checks; the
     * arguments are stored as given.
     */
    private FragmentLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button bEmailLogin,
            @NonNull Button bLogin, @NonNull CheckBox cbRememberMe, @NonNull AppCompatEditText etEmail,
            @NonNull AppCompatEditText etPassword, @NonNull ImageView ivTop, @NonNull TextView labelEmail,
            @NonNull TextView labelPassword, @NonNull TextInputLayout layoutTextInputPassword,
            @NonNull TextView tvForgotPassword, @NonNull TextView tvLogin, @NonNull TextView tvOr,
            @NonNull TextView tvResetPassword) {
        this.rootView = rootView;
        this.bEmailLogin = bEmailLogin;
        this.bLogin = bLogin;
        this.cbRememberMe = cbRememberMe;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.ivTop = ivTop;
        this.labelEmail = labelEmail;
        this.labelPassword = labelPassword;
        this.layoutTextInputPassword = layoutTextInputPassword;
        this.tvForgotPassword = tvForgotPassword;
        this.tvLogin = tvLogin;
        this.tvOr = tvOr;
        this.tvResetPassword = tvResetPassword;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching: the caller must place getRoot() into a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The attach flag passed here is always false, so the call returns the inflated root
        // instead of parent; parent only provides layout params.
        View root = inflater.inflate(R.layout.fragment_login, parent, false);
        if (attachToParent) {
            // Only valid with a non-null parent; a null parent with attachToParent true fails
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        // Each lookup assigns id first, so when a later step breaks out, id names exactly the view
        // that was missing.
        int id;
        missingId: {
            id = R.id.bEmailLogin;
            // The first failed lookup ends the block, so later missing views are not reported;
            // fixing one missing ID can reveal the next.
            Button bEmailLogin = ViewBindings.findChildViewById(rootView, id);
            if (bEmailLogin == null) {
                break missingId;
            }

            id = R.id.bLogin;
            Button bLogin = ViewBindings.findChildViewById(rootView, id);
            if (bLogin == null) {
                break missingId;
            }

            id = R.id.cbRememberMe;
            CheckBox cbRememberMe = ViewBindings.findChildViewById(rootView, id);
            if (cbRememberMe == null) {
                break missingId;
            }

            id = R.id.etEmail;
            AppCompatEditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }

            id = R.id.etPassword;
            AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.ivTop;
            ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
            if (ivTop == null) {
                break missingId;
            }

            id = R.id.labelEmail;
            TextView labelEmail = ViewBindings.findChildViewById(rootView, id);
            if (labelEmail == null) {
                break missingId;
            }

            id = R.id.labelPassword;
            TextView labelPassword = ViewBindings.findChildViewById(rootView, id);
            if (labelPassword == null) {
                break missingId;
            }

            id = R.id.layoutTextInputPassword;
            // The lookup is generic, so a view with this ID that is not a TextInputLayout fails at
            // this assignment with ClassCastException, not with the missing-ID message.
            TextInputLayout layoutTextInputPassword = ViewBindings.findChildViewById(rootView, id);
            if (layoutTextInputPassword == null) {
                break missingId;
            }

            id = R.id.tvForgotPassword;
            TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvForgotPassword == null) {
                break missingId;
            }

            id = R.id.tvLogin;
            TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tvOr;
            TextView tvOr = ViewBindings.findChildViewById(rootView, id);
            if (tvOr == null) {
                break missingId;
            }

            id = R.id.tvResetPassword;
            TextView tvResetPassword = ViewBindings.findChildViewById(rootView, id);
            if (tvResetPassword == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups succeed; the cast assumes the layout root is
            // a ConstraintLayout.
            return new FragmentLoginBinding((ConstraintLayout) rootView, bEmailLogin, bLogin, cbRememberMe, etEmail,
                    etPassword, ivTop, labelEmail, labelPassword, layoutTextInputPassword, tvForgotPassword, tvLogin,
                    tvOr, tvResetPassword);
        }
        // getResourceName maps the numeric ID to its package:type/name form, so the message names
        // the view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
