package com.callavia.android.utilities

import android.app.Activity
import android.util.Log
import android.view.View

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import com.callavia.android.databinding.IncludeBannerAdsBinding
import com.callavia.android.user.UserProfile

/** The ad request every ad slot sends: the user's publisher provided id. */
fun getAdRequest(): AdManagerAdRequest {
    return AdManagerAdRequest.Builder()
        .setPublisherProvidedId(UserProfile.getUserPPID())
        .build()
}

@get:JvmName("adRequest")
val adRequest: AdManagerAdRequest get() = getAdRequest()

/**
 * Shows a sticky banner of [adUnit] in the included banner layout; the layout is hidden when there is no
 * ad unit, the user has the ad-free experience, the banner fails to load or the user closes it.
 */
fun IncludeBannerAdsBinding.showBannerAd(adUnit: String?) {
    if (adUnit.isNullOrEmpty() || UserProfile.isAdsFreeExperience) {
        root.visibility = View.GONE
        return
    }
    root.visibility = View.VISIBLE
    imageCloseAds.setOnClickListener { root.visibility = View.GONE }

    val banner = AdManagerAdView(root.context)
    banner.adUnitId = adUnit
    banner.setAdSizes(AdSize.BANNER)
    banner.adListener = object : AdListener() {
        override fun onAdFailedToLoad(error: LoadAdError) {
            Log.e("AdError", error.message)
            root.visibility = View.GONE
        }
    }
    adView.removeAllViews()
    adView.addView(banner)
    banner.loadAd(getAdRequest())
}

@JvmName("showBannerAdIn")
fun showBannerAd(binding: IncludeBannerAdsBinding, adUnit: String?) = binding.showBannerAd(adUnit)

/** Loads an interstitial of [adUnit] and shows it over [activity] once it is there. */
fun showInterstitialAd(activity: Activity, adUnit: String?) {
    if (adUnit.isNullOrEmpty() || UserProfile.isAdsFreeExperience) return
    AdManagerInterstitialAd.load(activity, adUnit, getAdRequest(), object : AdManagerInterstitialAdLoadCallback() {
        override fun onAdLoaded(ad: AdManagerInterstitialAd) {
            ad.show(activity)
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            Log.e("AdError", loadAdError.message)
        }
    })
}
