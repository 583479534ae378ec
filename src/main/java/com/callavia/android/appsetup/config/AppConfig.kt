/*
 * Exposes the app's remote configuration, stored as a string in Prefs.mainConfig, as typed values
 * with fallbacks. The private config getter parses that string on first use into cachedConfig and
 * reuses it until resetConfig clears both caches, so callers should reset after Prefs.mainConfig
 * changes. Color getters treat 0 as unset and return black or white instead, and string getters
 * fall back to empty strings. Helper functions build the weather topic, the menu section groups,
 * the alert banner and a screen-size-dependent default image URL from the same parsed config.
 */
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
    /**
     * Stays null while Prefs.mainConfig is empty, so each read tries again until a non-empty value
     * is stored.
     */
    private var cachedConfig: Config? = null
    private var cachedAlertBanner: AlertBanner? = null

    var articleViewCount: Int = 0

    private val config: Config?
        get() {
            // Parses only when nothing is cached and the stored string is non-empty. An empty
            // string leaves config null, and every getter then returns its fallback.
            if (cachedConfig == null && Prefs.mainConfig.isNotEmpty()) {
                cachedConfig = parseAppConfig(Prefs.mainConfig)
            }

            return cachedConfig
        }

    /**
     * The next read re-parses Prefs.mainConfig. Clearing the banner as well keeps a banner from an
     * older config from outliving it.
     */
    fun resetConfig() {
        cachedConfig = null
        cachedAlertBanner = null
    }

    val defaultTextColor: Int get() {
        // A missing config and a stored 0 both end up as 0, which becomes Color.BLACK. For
        // example, with no config the text color is black. The other color getters follow the same
        // pattern.
        val color = config?.textColor ?: 0
        return if (color == 0) Color.BLACK else color
    }

    val defaultHeaderColor: Int get() {
        val color = config?.headerColor ?: 0
        return if (color == 0) Color.WHITE else color
    }

    val defaultHeaderTextColor: Int get() {
        val color = config?.headerTextColor ?: 0
        return if (color == 0) Color.BLACK else color
    }

    val defaultAccentColor: Int get() {
        val color = config?.accentColor ?: 0
        return if (color == 0) Color.WHITE else color
    }

    val defaultAccentTextColor: Int get() {
        val color = config?.accentTextColor ?: 0
        return if (color == 0) Color.BLACK else color
    }

    val defaultBackgroundColor: Int get() {
        val color = config?.backgroundColor ?: 0
        return if (color == 0) Color.WHITE else color
    }

    val accentBar: String get() {
        return config?.accentBar ?: ""
    }

    val termsText: String get() {
        return config?.termsTitle ?: ""
    }

    val termsUrl: String get() {
        return config?.termsURL ?: ""
    }

    val aboutText: String get() {
        return config?.aboutText ?: ""
    }

    val aboutUrl: String get() {
        return config?.aboutURL ?: ""
    }

    val privacyText: String get() {
        return config?.privacyTitle ?: ""
    }

    val privacyUrl: String get() {
        return config?.privacyURL ?: ""
    }

    val feedBackEmail: String get() {
        return config?.feedbackEmail ?: ""
    }

    val bannerAdUnit: String get() {
        return config?.bannerAdUnit ?: ""
    }

    val bannerAdIntervalDisplay: String get() {
        return config?.bannerAdIntervalDisplay ?: ""
    }

    val bannerAdInterval: Int get() {
        val bannerAdInterval = config?.bannerAdInterval ?: 0
        // Never returns 0. A missing value or 0 becomes 1, and 5 stays 5.
        return if (bannerAdInterval == 0) 1 else bannerAdInterval
    }

    val videoAdParams: String get() {
        return config?.videoAdParams ?: ""
    }

    val videoAdUnit: String get() {
        return config?.videoAdUnit ?: ""
    }

    val videoAdInterval: Int get() {
        // Unlike bannerAdInterval, 0 is returned as is when the value is missing.
        return config?.videoAdInterval ?: 0
    }

    val launchAdUnit: String get() {
        return config?.launchAdUnit ?: ""
    }

    val splashAd: String get() {
        return config?.splashAd ?: ""
    }

    val topicAdUnit: String get() {
        return config?.topicAdUnit ?: ""
    }

    val assetAdUnit: String get() {
        return config?.assetAdUnit ?: ""
    }

    val interstitialAdUnit: String get() {
        return config?.interstitialAdUnit ?: ""
    }

    val interstitialAdInterval: Int get() {
        return config?.interstitialAdInterval ?: 0
    }

    val weatherBug: Boolean get() {
        return config?.weatherBug ?: false
    }

    val zipcode: String get() {
        return config?.defaultZipcode ?: ""
    }

    fun getNativeWeatherTopic(): SectionTopic {
        // With the flag on, returns the first topic in ProfileConfig.allSectionTopics whose title
        // contains "weather", ignoring case. If the flag is false or null, or no title matches, it
        // builds a topic with the localized weather title and weatherPageUrl, which is empty if
        // unset.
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
        // Defaults to true when config or the field is missing, unlike weatherBug, which defaults
        // to false.
        return config?.weatherConfigDisplay ?: true
    }

    val paywallDescription: String get() {
        return config?.paywallDescription ?: ""
    }

    val sectionGroups: List<SectionGroup>
        get() {
            // Rebuilt on every read. It always has two groups in a fixed order, "topics" then
            // "more_links". Labels fall back to string resources and lists fall back to empty.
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
                    icon = "",
                    sections = topics
                ), SectionGroup(
                    id = "more_links",
                    title = moreLinksTitle,
                    icon = "",
                    sections = moreLinks
                )
            )
        }

    fun getAlertBanner(): AlertBanner {
        // If the config has no banner, the cache stays null, so the lookup repeats on each call
        // and a new empty AlertBanner is returned.
        if (cachedAlertBanner == null) {
            cachedAlertBanner = config?.alertBanner
        }
        return cachedAlertBanner ?: AlertBanner()
    }

    @SuppressLint("SwitchIntDef")
    fun getDefaultImageUrl(context: Context): String? {
        val defaultImage = config?.defaultImageUrl

        // The mask keeps only the size bits of screenLayout. Small maps to sm, normal to md, and
        // large, xlarge or undefined to lg.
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
            // When there is no config or no defaultImageUrl, it returns null, and callers must
            // handle that.
            return null
        }
    }
}
