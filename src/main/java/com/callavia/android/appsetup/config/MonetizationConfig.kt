/*
 * Picks the ad unit IDs, intervals and flags for articles, the For You feed, collections,
 * e-editions, splash, app-open, video, banner and interstitial ads. Every lookup reads one
 * Monetization value, parsed lazily from Prefs.profileConfig and cached in this object until
 * clearData drops it. Most getters resolve in the same order: a matching keyword or section
 * override, then the cached settings if that group's enabled flag is set, then an AppConfig value
 * or a literal default. Banner lookups check SectionConfig before any of these.
 */
package com.callavia.android.appsetup.config

import com.callavia.android.appsetup.model.AdUnitOverride
import com.callavia.android.appsetup.model.Monetization
import com.callavia.android.articledetail.model.Article
import com.callavia.android.db.Prefs
import com.callavia.android.feed.model.Card
import com.callavia.android.utilities.network.parseMonetization

object MonetizationConfig {

    /**
     * Null means not yet parsed or cleared. If parseMonetization yields null, each later call
     * parses again.
     */
    private var monetization: Monetization? = null

    private fun getMonetization(): Monetization? {
        if (monetization == null) {
            monetization = parseMonetization(Prefs.profileConfig)
        }
        return monetization
    }

    /**
     * Call after Prefs.profileConfig changes; otherwise lookups keep returning values from the
     * earlier parse.
     */
    fun clearData() {
        monetization = null
    }

    //ARTICLE SETTINGS
    fun getArticleAdUnit(article: Article): String {
        // Overrides come only from enabled article settings, so a match here beats the group-level
        // unit and the AppConfig default.
        val override = getArticleAdOverride(article)
        if (override != null) {
            return override.inlineAdUnit
        }
        return getMonetization()?.takeIf { it.articleSettingsEnabled }?.articleAdUnit
            ?: AppConfig.bannerAdUnit
    }

    fun getArticleAdInterval(article: Article): Int {
        val override = getArticleAdOverride(article)
        if (override != null) {
            return override.interval
        }
        // Falls back to 5 when there are no settings or article settings are disabled.
        return getMonetization()?.takeIf { it.articleSettingsEnabled }?.articleAdInterval
            ?: 5
    }

    fun isArticleParagraphAds(article: Article): Boolean {
        val override = getArticleAdOverride(article)
        if (override != null) {
            return override.frequencyType == "paragraph"
        }
        // With no settings or disabled settings the left side is null, and null == "paragraph" is
        // false.
        return getMonetization()?.takeIf { it.articleSettingsEnabled }?.articleAdType == "paragraph"
    }

    fun getArticleStickyAdUnit(article: Article): String {
        val override = getArticleAdOverride(article)
        if (override != null) {
            return override.stickyAdUnit
        }
        return getMonetization()?.takeIf { it.articleSettingsEnabled }?.articleStickyAdUnit
            ?: AppConfig.topicAdUnit
    }

    val articleHeaderAdUnit: String get() {
        // An empty string is the result when there is no configured header unit.
        return getMonetization()?.takeIf { it.articleSettingsEnabled }?.articleHeaderAdUnit ?: ""
    }

    /**
     * The first override in list order wins. For each override, the section is checked before the
     * keywords, so an earlier override that matches only by keyword beats a later one that matches
     * by section. An empty section or keyword never matches.
     */
    private fun getArticleAdOverride(article: Article) : AdUnitOverride? {
        getMonetization()?.takeIf { it.articleSettingsEnabled }?.articleOverrides?.let {
            for (override in it) {
                if (article.section.isNotEmpty() && override.sections.contains(article.section)) {
                    return override
                }
                for (keyword in article.keywords) {
                    if (keyword.isNotEmpty() && override.keywords.contains(keyword)) {
                        return override
                    }
                }
            }
        }
        return null
    }

    //FOR YOU SETTINGS
    fun getForYouAssetFeedAdUnit(): String? {
        // Returns null rather than a default when the settings are disabled or the unit is blank,
        // so callers must handle that case.
        val forYouEnableSettings = getMonetization()?.forYouEnableSettings ?: false
        getMonetization()?.let {
            if (forYouEnableSettings && it.forYouAssetFeedAdUnit.isNotBlank()) {
                return it.forYouAssetFeedAdUnit
            }
        }
        return null
    }

    val forYouAssetFeedAdInterval: Int get() {
        // 0 when For You settings are absent or disabled.
        return getMonetization()?.takeIf { it.forYouEnableSettings }?.forYouAssetFeedAdUnitInterval ?: 0
    }

    //COLLECTION SETTINGS
    fun getCollectionAdUnit(): String? {
        // The order is collection unit, then assetAdUnit, then topicAdUnit, then bannerAdUnit. For
        // example, with settings disabled, an empty assetAdUnit and topicAdUnit "x", the result is
        // "x".
        getMonetization()?.let {
            if (it.collectionSettingsEnabled && it.collectionAdUnit.isNotEmpty()) {
                return it.collectionAdUnit
            }
        }
        if (AppConfig.assetAdUnit.isNotEmpty()) {
            return AppConfig.assetAdUnit
        } else if (AppConfig.topicAdUnit.isNotEmpty()) {
            return AppConfig.topicAdUnit
        } else {
            return AppConfig.bannerAdUnit
        }
    }

    fun getCollectionAdInterval(): Int {
        // Defaults to 3 items between ads.
        return getMonetization()?.takeIf { it.collectionSettingsEnabled }?.collectionAdInterval ?: 3
    }

    //E EDITION SETTINGS
    fun getEEditionAdUnit(): String? {
        // Uses the same fallback chain as getCollectionAdUnit.
        getMonetization()?.let {
            if (it.eEditionSettingsEnabled && it.eEditionAdUnit.isNotEmpty()) {
                return it.eEditionAdUnit
            }
        }
        if (AppConfig.assetAdUnit.isNotEmpty()) {
            return AppConfig.assetAdUnit
        } else if (AppConfig.topicAdUnit.isNotEmpty()) {
            return AppConfig.topicAdUnit
        } else {
            return AppConfig.bannerAdUnit
        }
    }

    fun getEEditionAdInterval(): Int {
        return getMonetization()?.takeIf { it.eEditionSettingsEnabled }?.eEditionAdInterval ?: 0
    }

    //SPLASH SETTINGS
    val splashAd: String get() {
        // Both a missing setting and an empty overlay image fall back to AppConfig.splashAd.
        return getMonetization()?.splashScreenOverlayImage?.ifEmpty { AppConfig.splashAd } ?: AppConfig.splashAd
    }

    val splashAdDelay: Int get() {
        val delay = getMonetization()?.splashScreenDelay ?: 0
        // 0 counts as unset, so an absent or zero delay gives 6, while 3 stays 3.
        return if (delay == 0) 6 else delay
    }

    //APP OPEN AD
    fun getAppOpenAdUnit(): String {
        return getMonetization()?.appOpenAdUnit?.ifEmpty { AppConfig.launchAdUnit } ?: AppConfig.launchAdUnit
    }

    //VIDEO AD
    fun getVideoAdUnit(card: Card? = null): String {
        // With no card there is no override, so the group settings or AppConfig apply.
        val override = getVideoAdOverride(card)
        if (override != null) {
            return override.adUnit
        }
        return getMonetization()?.takeIf { it.videoSettingsEnabled }?.videoAdUnit
            ?: AppConfig.videoAdUnit
    }

    fun getVideoAdInterval(card: Card? = null): Int {
        val override = getVideoAdOverride(card)
        if (override != null) {
            return override.interval
        }
        return getMonetization()?.takeIf { it.videoSettingsEnabled }?.videoAdInterval
            ?: AppConfig.videoAdInterval
    }

    fun getVideoMacros(card: Card? = null): String {
        val override = getVideoAdOverride(card)
        if (override != null) {
            return override.macroParameters
        }
        return getMonetization()?.takeIf { it.videoSettingsEnabled }?.videoMacros
            ?: AppConfig.videoAdParams
    }

    fun provideVideoMetadata(card: Card? = null): Boolean {
        val override = getVideoAdOverride(card)
        if (override != null) {
            return override.provideMetadata
        }
        return getMonetization()?.takeIf { it.videoSettingsEnabled }?.videoProvideMetadata
            ?: false
    }

    /**
     * Unlike article overrides, only keywords are matched here, not sections. The first override
     * in list order that contains any non-empty card keyword wins.
     */
    private fun getVideoAdOverride(card: Card? = null) : AdUnitOverride? {
        if (card == null) {
            return null
        }
        getMonetization()?.takeIf { it.videoSettingsEnabled }?.videoOverrides?.let { overrides ->
            for (override in overrides) {
                for (keyword in card.keywordsList) {
                    if (keyword.isNotEmpty() && override.keywords.contains(keyword)) {
                        return override
                    }
                }
            }
        }
        return null
    }

    //BANNER SETTINGS
    val bannerAdUnit: String get() {
        // && binds tighter than ||. SectionConfig wins when enableAdvertising() is true, even if
        // its unit is empty, or when it is null and its unit is non-empty. When it is false,
        // SectionConfig is skipped and the monetization settings are used.
        if (SectionConfig.enableAdvertising() == true || SectionConfig.enableAdvertising() == null && SectionConfig.bannerAdUnit.isNotEmpty()) {
            return SectionConfig.bannerAdUnit
        }
        return getMonetization()?.takeIf { it.bannerSettingsEnabled }?.bannerAdUnit ?: AppConfig.bannerAdUnit
    }

    fun getBannerAdIntervalDisplay(): String? {
        if (SectionConfig.enableAdvertising() == true || SectionConfig.enableAdvertising() == null && SectionConfig.bannerAdIntervalDisplay.isNotEmpty()) {
            return SectionConfig.bannerAdIntervalDisplay
        }
        return getMonetization()?.takeIf { it.bannerSettingsEnabled }?.bannerAdIntervalDisplay ?: AppConfig.bannerAdIntervalDisplay
    }
    /**
     * The JvmName gives the getter its own JVM name so it does not clash with
     * getBannerAdIntervalDisplay(); Java callers see bannerAdIntervalDisplay().
     */
    @get:JvmName("bannerAdIntervalDisplay") val bannerAdIntervalDisplay: String? get() = getBannerAdIntervalDisplay()

    fun getBannerAdInterval(): Int {
        // In the null case a configured interval must be greater than 0, not merely non-empty.
        if (SectionConfig.enableAdvertising() == true || SectionConfig.enableAdvertising() == null && SectionConfig.bannerAdInterval > 0 ) {
            return SectionConfig.bannerAdInterval
        }
        return getMonetization()?.takeIf { it.bannerSettingsEnabled }?.bannerAdInterval ?: AppConfig.bannerAdInterval
    }

    fun getFeedStickyAdUnit(): String? {
        if (SectionConfig.enableAdvertising() == true || SectionConfig.enableAdvertising() == null && SectionConfig.feedStickyAdUnit.isNotEmpty()) {
            return SectionConfig.feedStickyAdUnit
        }
        // Falls back to topicAdUnit, not bannerAdUnit.
        return getMonetization()?.takeIf { it.bannerSettingsEnabled }?.feedStickyAdUnit ?: AppConfig.topicAdUnit
    }
    @get:JvmName("feedStickyAdUnit") val feedStickyAdUnit: String? get() = getFeedStickyAdUnit()

    //INTERSTITIAL SETTINGS
    fun getInterstitialAdUnit(): String? {
        // Gated on the article settings flag, not a separate interstitial flag. Only null is
        // checked, so an empty configured unit is returned as it is.
        if (getMonetization()?.takeIf { it.articleSettingsEnabled }?.interstitialAdUnit != null) {
            return getMonetization()?.interstitialAdUnit
        }
        return AppConfig.interstitialAdUnit
    }

    val interstitialAdInterval: Int get() {
        // Also gated on article settings; otherwise AppConfig.interstitialAdInterval applies.
        return getMonetization()?.takeIf { it.articleSettingsEnabled }?.interstitialAdInterval ?: AppConfig.interstitialAdInterval
    }
}
