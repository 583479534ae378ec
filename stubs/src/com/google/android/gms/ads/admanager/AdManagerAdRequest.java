// Stand-in for com.google.android.gms.ads.admanager.AdManagerAdRequest (play-services-ads, not served).
package com.google.android.gms.ads.admanager;

import android.os.Bundle;
import com.google.android.gms.ads.AdRequest;

/**
 * Only single-value custom targeting and a publisher ID are kept here, while the SDK's builder
 * also takes list values and more settings.
 */
public final class AdManagerAdRequest extends AdRequest {
    private final Bundle customTargeting;
    private final String publisherProvidedId;

    private AdManagerAdRequest(Builder b) { customTargeting = new Bundle(b.targeting); publisherProvidedId = b.ppid; }

    public Bundle getCustomTargeting() { return customTargeting; }
    public String getPublisherProvidedId() { return publisherProvidedId; }

    public static final class Builder extends AdRequest.Builder {
        private final Bundle targeting = new Bundle();
        private String ppid;

        public Builder addCustomTargeting(String key, String value) { targeting.putString(key, value); return this; }
        public Builder setPublisherProvidedId(String publisherProvidedId) { ppid = publisherProvidedId; return this; }
        @Override public AdManagerAdRequest build() { return new AdManagerAdRequest(this); }
    }
}
