// Stand-in for com.google.android.gms.ads.BaseAdView (play-services-ads, not served): a banner slot that
// stays empty; loadAd reports LoadAdError.offline() to its AdListener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * loadAd always reports the offline error to the listener, where the SDK requests an ad; pause and
 * resume do nothing here.
 */
public abstract class BaseAdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    protected BaseAdView(Context context) { super(context); }
    protected BaseAdView(Context context, AttributeSet attrs) { super(context, attrs); }

    public AdSize getAdSize() { return adSize; }
    public void setAdSize(AdSize adSize) { this.adSize = adSize; }
    public String getAdUnitId() { return adUnitId; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
    public AdListener getAdListener() { return adListener; }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public void loadAd(AdRequest request) {
        MobileAds.onMain(() -> { if (adListener != null) adListener.onAdFailedToLoad(LoadAdError.offline()); });
    }

    public void pause() {}
    public void resume() {}
    public void destroy() { adListener = null; }
}
