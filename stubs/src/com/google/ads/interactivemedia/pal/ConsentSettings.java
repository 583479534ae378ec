// Stand-in for com.google.ads.interactivemedia.pal.ConsentSettings (play-services-pal, not served).
package com.google.ads.interactivemedia.pal;

public final class ConsentSettings {
    private final boolean allowStorage;

    private ConsentSettings(boolean allowStorage) { this.allowStorage = allowStorage; }

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private boolean allowStorage;

        public Builder allowStorage(Boolean allow) { allowStorage = allow != null && allow; return this; }
        public ConsentSettings build() { return new ConsentSettings(allowStorage); }
    }
}
