package com.callavia.android.appsetup.model

/**
 * Container for Site Experiments
 */
data class SiteExperiments(
    val nativeMarketingYourStories: Boolean,
    val nativeArticleShoppingCartEvent: Boolean,
    val nativeNielsenTracking: Boolean,
    val nativeHideLiveIndicator: Boolean,
    val nativeShowRequestLoginButton: Boolean,
    val nativeAdFreeExperienceLee: Boolean,
    val nativeDisableAutomaticLogin: Boolean,
    val nativeCollectionsHtml: Boolean,
    val nativeAppManBlocks: Boolean,
    val nativeAndroidEeditionDrawing: Boolean
)
