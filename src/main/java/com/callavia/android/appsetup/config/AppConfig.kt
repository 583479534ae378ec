package com.callavia.android.appsetup.config

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import com.callavia.android.AppController
import com.callavia.android.R
import com.callavia.android.appsetup.model.AlertBanner
import com.callavia.android.appsetup.model.Config
import com.callavia.android.db.Prefs
import com.callavia.android.sections.model.SectionGroup
import com.callavia.android.sections.model.SectionTopic
import com.callavia.android.utilities.network.parseAppConfig

object AppConfig {
    private var cachedConfig: Config? = null
    private var cachedAlertBanner: AlertBanner? = null

    var articleViewCount: Int = 0

    private val config: Config?
        get() {
            if (cachedConfig == null && Prefs.mainConfig.isNotEmpty()) {
                cachedConfig = Prefs.mainConfig.parseAppConfig()
            }

            return cachedConfig
        }

    fun resetConfig() {
        cachedConfig = null
    }

    fun getDefaultTextColor(): Int {
        val color = config?.textColor ?: 0
        return if (color == 0) Color.BLACK else color
    }

    fun getDefaultHeaderColor(): Int {
        val color = config?.headerColor ?: 0
        return if (color == 0) Color.WHITE else color
    }

    fun getDefaultHeaderTextColor(): Int {
        val color = config?.headerTextColor ?: 0
        return if (color == 0) Color.BLACK else color
    }

    fun getDefaultAccentColor(): Int {
        val color = config?.accentColor ?: 0
        return if (color == 0) Color.WHITE else color
    }

    fun getDefaultAccentTextColor(): Int {
        val color = config?.accentTextColor ?: 0
        return if (color == 0) Color.BLACK else color
    }

    fun getDefaultBackgroundColor(): Int {
        val color = config?.backgroundColor ?: 0
        return if (color == 0) Color.WHITE else color
    }

    fun getAccentBar(): String {
        return config?.accentBar ?: ""
    }

    fun getTermsText(): String {
        return config?.termsTitle ?: ""
    }

    fun getTermsUrl(): String {
        return config?.termsURL ?: ""
    }

    fun getAboutText(): String {
        return config?.aboutText ?: ""
    }

    fun getAboutUrl(): String {
        return config?.aboutURL ?: ""
    }

    fun getPrivacyText(): String {
        return config?.privacyTitle ?: ""
    }

    fun getPrivacyUrl(): String {
        return config?.privacyURL ?: ""
    }

    fun getFeedBackEmail(): String {
        return config?.feedbackEmail ?: ""
    }

    fun getBannerAdUnit(): String {
        return config?.bannerAdUnit ?: ""
    }

    fun getBannerAdIntervalDisplay(): String {
        return config?.bannerAdIntervalDisplay ?: ""
    }

    fun getBannerAdInterval(): Int {
        val bannerAdInterval = config?.bannerAdInterval ?: 0
        return if (bannerAdInterval == 0) 1 else bannerAdInterval
    }

    fun getVideoAdParams(): String {
        return config?.videoAdParams ?: ""
    }

    fun getVideoAdUnit(): String {
        return config?.videoAdUnit ?: ""
    }

    fun getVideoAdInterval(): Int {
        return config?.videoAdInterval ?: 0
    }

    fun getLaunchAdUnit(): String {
        return config?.launchAdUnit ?: ""
    }

    fun getSplashAd(): String {
        return config?.splashAd ?: ""
    }

    fun getTopicAdUnit(): String {
        return config?.topicAdUnit ?: ""
    }

    fun getAssetAdUnit(): String {
        return config?.assetAdUnit ?: ""
    }

    fun getInterstitialAdUnit(): String {
        return config?.interstitialAdUnit ?: ""
    }

    fun getInterstitialAdInterval(): Int {
        return config?.interstitialAdInterval ?: 0
    }

    fun getWeatherBug(): Boolean {
        return config?.weatherBug ?: false
    }

    fun getZipcode(): String {
        return config?.defaultZipcode ?: ""
    }

    fun getNativeWeatherTopic(): SectionTopic {
        if (config?.nativeWeatherPage == true) {
            val topic = ProfileConfig.allSectionTopics.find { topic ->
                topic.title.contains("weather", true)
            }

            if (topic != null)
                return topic
        }

        return SectionTopic(
            title = AppController.getAppContext().getString(R.string.weather),
            url = config?.weatherPageUrl ?: ""
        )
    }

    fun showWeatherConfig(): Boolean {
        return config?.weatherConfigDisplay ?: true
    }

    fun getPaywallDescription(): String {
        return config?.paywallDescription ?: ""
    }

    val sectionGroups: List<SectionGroup>
        get() {
            val topicsTitle = config?.menuLabelTopics
                ?: AppController.getAppContext().getString(R.string.sectionTopic)
            val topics = config?.topics ?: emptyList()
            val moreLinksTitle = config?.menuLabelMoreLinks
                ?: AppController.getAppContext().getString(R.string.more)
            val moreLinks = config?.moreLinks ?: emptyList()

            return listOf(
                SectionGroup(
                    id = "topics",
                    title = topicsTitle,
                    body = "",
                    items = topics
                ), SectionGroup(
                    id = "more_links",
                    title = moreLinksTitle,
                    body = "",
                    items = moreLinks
                )
            )
        }

    fun getAlertBanner(): AlertBanner {
        if (cachedAlertBanner == null) {
            cachedAlertBanner = config?.alertBanner
        }
        return cachedAlertBanner!!
    }

    @SuppressLint("SwitchIntDef")
    fun getDefaultImageUrl(context: Context): String? {
        val defaultImage = config?.defaultImageUrl

        val size = context.resources.configuration.screenLayout and
                Configuration.SCREENLAYOUT_SIZE_MASK

        return if (defaultImage != null) {
            val defaultImageUrl = when (size) {
                Configuration.SCREENLAYOUT_SIZE_SMALL -> defaultImage.sm
                Configuration.SCREENLAYOUT_SIZE_NORMAL -> defaultImage.md
                else -> defaultImage.lg
            }

            defaultImageUrl
        } else {
            return null
        }
    }
}
