// Stand-in for com.google.android.gms.ads.LoadAdError (play-services-ads, not served). offline() (not in
// the SDK) is the error every load here ends with: what the SDK reports with no network (code 2).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) { super(code, message, domain); }

    public static LoadAdError offline() {
        return new LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "Network Error.", MobileAds.ERROR_DOMAIN);
    }
}
