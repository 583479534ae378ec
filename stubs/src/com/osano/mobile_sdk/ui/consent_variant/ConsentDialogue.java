// Stand-in for com.osano.mobile_sdk.ui.consent_variant.ConsentDialogue (Osano consent SDK, not served): a
// plain dialog asking for consent, that can't be dismissed without an answer. Accept calls
// onAccept(every Category), Deny calls onDeny(). Nothing is sent to Osano.
package com.osano.mobile_sdk.ui.consent_variant;

import android.app.AlertDialog;
import android.content.Context;
import androidx.fragment.app.FragmentManager;
import com.osano.mobile_sdk.ConsentManager;
import com.osano.mobile_sdk.data.model.Category;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ConsentDialogue {
    private ConsentDialogue() {}

    public interface OnConsentResultListener {
        void onAccept(List<Category> categories);
        void onDeny();
    }

    public static class Builder {
        private final Context context;
        private OnConsentResultListener listener;

        /**
         * The ConsentManager is ignored here, so its settings do not shape the dialog as they do
         * in the SDK.
         */
        public Builder(Context context, ConsentManager consentManager) { this.context = context; }

        public Builder setOnConsentResultListener(OnConsentResultListener listener) { this.listener = listener; return this; }

        /**
         * The fragmentManager is ignored and a plain AlertDialog is shown on the context instead
         * of a fragment.
         */
        public void showAsDialog(FragmentManager fragmentManager) {
            new AlertDialog.Builder(context)
                    .setTitle("Your privacy")
                    .setMessage("We use cookies and similar technologies for analytics, personalisation and advertising. Do you accept?")
                    .setCancelable(false)
                    .setPositiveButton("Accept", (d, w) -> {
                        if (listener != null) listener.onAccept(new ArrayList<>(Arrays.asList(Category.values())));
                    })
                    .setNegativeButton("Deny", (d, w) -> { if (listener != null) listener.onDeny(); })
                    .show();
        }
    }
}
