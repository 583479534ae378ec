/*
 * Logs the error message under the AdError tag when an app-open ad fails to show; show and dismiss
 * events are received but do nothing.
 */
package com.callavia.android.mainactivity

import android.util.Log

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class MainActivityAppOpenAdContentCallback internal constructor() : FullScreenContentCallback() {
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.e("AdError", adError.message)
    }

    override fun onAdShowedFullScreenContent() {

    }

    override fun onAdDismissedFullScreenContent() {
    }
}
