// Stand-in for com.google.ads.interactivemedia.pal.NonceManager (play-services-pal, not served). The
// stand-in NonceLoader never makes one; the signals it would send go nowhere.
package com.google.ads.interactivemedia.pal;

import android.view.MotionEvent;

public final class NonceManager {
    private final String nonce;

    NonceManager(String nonce) { this.nonce = nonce; }

    public String getNonce() { return nonce; }
    public void sendAdClick() {}
    public void sendAdTouch(MotionEvent event) {}
    public void sendPlaybackStart() {}
    public void sendPlaybackEnd() {}
}
