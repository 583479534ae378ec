// Stand-in for com.google.android.gms.ads.MobileAds (play-services-ads, not served). No ad server can be
// reached here: every ad load in these stand-ins ends, later on the main thread, in its failure callback
// with LoadAdError.offline(), as the SDK does offline. initialize() starts nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private MobileAds() {}

    public static void initialize(Context context) {}

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        if (listener != null) onMain(() -> listener.onInitializationComplete(new InitializationStatus() {}));
    }

    static void onMain(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
}
