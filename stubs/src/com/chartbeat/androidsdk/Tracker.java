// Stand-in for com.chartbeat.androidsdk.Tracker (Chartbeat Android SDK, not served): accepts the calls
// and sends nothing.
package com.chartbeat.androidsdk;

import android.content.Context;

/**
 * Every call does nothing here, unlike Chartbeat's tracker, which sends pings.
 */
public final class Tracker {
    private Tracker() {}

    public static void setupTracker(String accountId, String domain, Context context) {}
    public static void trackView(Context context, String viewId, String viewTitle) {}
    public static void userInteracted() {}
    public static void userLeftView(String viewId) {}
    public static void setUserPaid() {}
    public static void setUserLoggedIn() {}
    public static void setUserAnonymous() {}
}
