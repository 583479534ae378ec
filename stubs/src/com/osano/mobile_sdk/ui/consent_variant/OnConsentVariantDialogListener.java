// Stand-in for com.osano.mobile_sdk.ui.consent_variant.OnConsentVariantDialogListener (Osano consent SDK, not served).
package com.osano.mobile_sdk.ui.consent_variant;

public interface OnConsentVariantDialogListener {}
