// Stand-in for androidx.media3.exoplayer.ima.ImaAdsLoader (media3-exoplayer-ima, not served). An
// AdsLoader whose ad request always fails as IMA's does offline: on start it gives the app's
// AdErrorListener an ADS_REQUEST_NETWORK_ERROR, tells the player there are no ads (an empty
// AdPlaybackState, so the content plays) and reports the load error. No AdEvent is ever sent.
package androidx.media3.exoplayer.ima;

import android.content.Context;
import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.AdViewProvider;
import androidx.media3.common.Player;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.source.ads.AdsLoader;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import java.io.IOException;

/**
 * Keeps only the error listener and the player. start reports the failure synchronously, first to
 * the ad error listener and then to the event listener, and does nothing once released.
 */
public final class ImaAdsLoader implements AdsLoader {
    private final AdErrorEvent.AdErrorListener adErrorListener;
    private Player player;
    private boolean released;

    private ImaAdsLoader(Builder b) { adErrorListener = b.adErrorListener; }

    public static final class Builder {
        private AdErrorEvent.AdErrorListener adErrorListener;

        public Builder(Context context) {}
        /**
         * IMA settings and the AdEvent listener are dropped here, whereas the library's builder
         * passes them on to the IMA SDK.
         */
        public Builder setImaSdkSettings(ImaSdkSettings settings) { return this; }
        public Builder setAdEventListener(AdEvent.AdEventListener listener) { return this; }
        public Builder setAdErrorListener(AdErrorEvent.AdErrorListener listener) { adErrorListener = listener; return this; }
        public ImaAdsLoader build() { return new ImaAdsLoader(this); }
    }

    public Player getPlayer() { return player; }
    @Override public void setPlayer(Player player) { this.player = player; }
    @Override public void release() { released = true; player = null; }
    @Override public void setSupportedContentTypes(int... contentTypes) {}

    @Override
    public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId,
                      AdViewProvider adViewProvider, EventListener eventListener) {
        if (released) return;
        final AdError error = new AdError(AdError.AdErrorType.LOAD, AdError.AdErrorCode.ADS_REQUEST_NETWORK_ERROR,
                "Ads request failed: network unavailable");
        if (adErrorListener != null) {
            adErrorListener.onAdError(new AdErrorEvent() {
                @Override public AdError getError() { return error; }
                @Override public Object getUserRequestContext() { return null; }
            });
        }
        eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
        eventListener.onAdLoadError(AdsMediaSource.AdLoadException.createForAllAds(new IOException(error)), adTagDataSpec);
    }

    @Override public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {}
    @Override public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {}
    @Override public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup, IOException exception) {}
}
