// Stand-in for com.google.android.gms.ads.formats.AdManagerAdViewOptions (play-services-ads, not served).
package com.google.android.gms.ads.formats;

public final class AdManagerAdViewOptions {
    private AdManagerAdViewOptions() {}

    public static final class Builder {
        public AdManagerAdViewOptions build() { return new AdManagerAdViewOptions(); }
    }
}
