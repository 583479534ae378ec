// Stand-in for com.google.ads.interactivemedia.pal.NonceRequest (play-services-pal, not served): holds
// the request values; no nonce is ever made from them (see NonceLoader).
package com.google.ads.interactivemedia.pal;

public final class NonceRequest {
    private final Builder b;

    private NonceRequest(Builder b) { this.b = b; }

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private String descriptionURL, playerType, playerVersion, sessionId;
        private Boolean iconsSupported, willAdAutoPlay, willAdPlayMuted;
        private Integer videoPlayerHeight, videoPlayerWidth;

        public Builder descriptionURL(String v) { descriptionURL = v; return this; }
        public Builder iconsSupported(Boolean v) { iconsSupported = v; return this; }
        public Builder playerType(String v) { playerType = v; return this; }
        public Builder playerVersion(String v) { playerVersion = v; return this; }
        public Builder sessionId(String v) { sessionId = v; return this; }
        public Builder videoPlayerHeight(Integer v) { videoPlayerHeight = v; return this; }
        public Builder videoPlayerWidth(Integer v) { videoPlayerWidth = v; return this; }
        public Builder willAdAutoPlay(Boolean v) { willAdAutoPlay = v; return this; }
        public Builder willAdPlayMuted(Boolean v) { willAdPlayMuted = v; return this; }
        public NonceRequest build() { return new NonceRequest(this); }
    }
}
