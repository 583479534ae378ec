// Stand-in for com.google.android.gms.ads.AdLoader (play-services-ads, not served): loadAd never delivers
// an ad view; it reports LoadAdError.offline() to the AdListener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.formats.AdManagerAdViewOptions;
import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener;

/**
 * loadAd keeps isLoading true until its posted failure runs.
 */
public class AdLoader {
    private final AdListener adListener;
    private boolean loading;

    private AdLoader(AdListener adListener) { this.adListener = adListener; }

    public boolean isLoading() { return loading; }

    public void loadAd(AdRequest request) {
        loading = true;
        MobileAds.onMain(() -> {
            loading = false;
            if (adListener != null) adListener.onAdFailedToLoad(LoadAdError.offline());
        });
    }

    public static class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {}
        /**
         * The listener and sizes are ignored in this stub.
         */
        public Builder forAdManagerAdView(OnAdManagerAdViewLoadedListener listener, AdSize... adSizes) { return this; }
        public Builder withAdManagerAdViewOptions(AdManagerAdViewOptions options) { return this; }
        public Builder withAdListener(AdListener listener) { adListener = listener; return this; }
        public AdLoader build() { return new AdLoader(adListener); }
    }
}
