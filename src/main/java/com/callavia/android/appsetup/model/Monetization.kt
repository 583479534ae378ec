/*
 * Holds one immutable set of ad settings grouped by app surface: articles, collections, e-edition,
 * splash, app open, video, the for-you feed, banners and interstitials. It has no logic; the data
 * class supplies equality, hashing and copy.
 */
package com.callavia.android.appsetup.model

data class

/**
 * All thirty-two properties are non-null with no defaults, so every value must be supplied at
 * construction.
 */
Monetization(
    val articleSettingsEnabled: Boolean,
    val articleAdUnit: String,
    val articleAdInterval: Int,
    val articleAdType: String,
    val articleStickyAdUnit: String,
    val articleHeaderAdUnit: String,
    val articleOverrides: List<AdUnitOverride>,
    val collectionSettingsEnabled: Boolean,
    val collectionAdUnit: String,
    val collectionAdInterval: Int,
    val eEditionSettingsEnabled: Boolean,
    val eEditionAdUnit: String,
    val eEditionAdInterval: Int,
    val splashScreenOverlayImage: String,
    val splashScreenDelay: Int,
    val appOpenAdUnit: String,
    val videoSettingsEnabled: Boolean,
    val videoAdUnit: String,
    val videoAdInterval: Int,
    val videoMacros: String,
    val videoProvideMetadata: Boolean,
    val videoOverrides: List<AdUnitOverride>,
    val forYouEnableSettings: Boolean,
    val forYouAssetFeedAdUnit: String,
    val forYouAssetFeedAdUnitInterval: Int,
    val bannerSettingsEnabled: Boolean,
    val bannerAdUnit: String,
    val bannerAdIntervalDisplay: String,
    val bannerAdInterval: Int,
    val feedStickyAdUnit: String,
    val interstitialAdUnit: String,
    val interstitialAdInterval: Int
) {
}
