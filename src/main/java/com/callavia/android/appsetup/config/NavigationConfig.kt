/*
 * Lazily parses the navigation part of the stored profile config into a cached Navigation object
 * and exposes its fields as tabs, flags and display strings. Every accessor reads through the
 * navigation getter, so the first read parses Prefs.profileConfig and later reads reuse the cache
 * until clearData resets it. Missing values fall back to false, an empty string or an empty list;
 * only rememberMe and getHomeTab can return null. The onboarding screen sequence is built from the
 * show flags in a fixed order.
 */
package com.callavia.android.appsetup.config

import com.callavia.android.appsetup.model.Navigation
import com.callavia.android.appsetup.model.TabSettings
import com.callavia.android.db.Prefs
import com.callavia.android.onboarding.OnboardingFragment
import com.callavia.android.utilities.network.parseNavigation

import okhttp3.internal.toImmutableList

/**
 * Decodes the elements from the navigation JSON object in the profile config
 */
object NavigationConfig {
    /**
     * Parsed navigation, or null when not yet parsed or cleared by clearData.
     */
    private var cachedNavigation: Navigation? = null

    private val navigation: Navigation?
        get() {
            // If parseNavigation yields null, the cache stays empty and the next read parses
            // again.
            if (cachedNavigation == null) {
                cachedNavigation = parseNavigation(Prefs.profileConfig)
            }
            return cachedNavigation
        }

    /**
     * Call after Prefs.profileConfig changes so the next accessor parses the new config instead of
     * returning stale values.
     */
    fun clearData() {
        cachedNavigation = null
    }

    /**
     * Returns a new mutable list on every call, so callers may change it without touching the
     * cache. With the e-edition flag set, the first tab of type "eedition" moves to index 0; for
     * example [home, news, eedition] becomes [eedition, home, news]. The early return means only
     * the first such tab moves.
     */
    fun getTabs(): MutableList<TabSettings> {
        val tabs = navigation?.tabs?.toMutableList() ?: mutableListOf()
        if (Prefs.isEEdition) {
            // Iterate over a copy so the e-edition tab can be moved to the front
            tabs.toImmutableList().forEach {
                if (it.type == "eedition") {
                    tabs.remove(it)
                    tabs.add(0, it)
                    return tabs
                }
            }
        }
        return tabs
    }

    /**
     * Underscores are removed from each tab type before the exact comparison, so a tab of type
     * "my_feed" matches the tag "myfeed" but not "my_feed".
     */
    fun tabExists(tag: String): Boolean {
        getTabs().forEach {
            val type = it.type.replace("_", "")
            if (type == tag) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the first tab whose type is exactly "home", or null when there is none or no config.
     */
    fun getHomeTab() : TabSettings? {
        getTabs().forEach {
            if (it.type == "home") {
                return it
            }
        }
        return null
    }

    // Onboarding
    fun showOnBoarding(): Boolean = navigation?.showOnboarding ?: false

    // Login
    fun requireAccount(): Boolean = navigation?.requireAccount ?: false

    fun showLogin(): Boolean = navigation?.showLogin ?: false

    fun getLoginTitle(): String = navigation?.loginTitle ?: ""

    fun getLoginDescription(): String = navigation?.loginDescription ?: ""

    /**
     * Three-way value: "disabled_user" gives false, "enabled_user" gives true, and any other or
     * missing value gives null, which leaves the choice to the caller.
     */
    val rememberMe: Boolean? get() =
        when (navigation?.rememberMe) {
            "disabled_user" -> false
            "enabled_user" -> true
            else -> null
        }

    // Notification Onboarding
    fun showNotification(): Boolean = navigation?.showNotification ?: false

    val notificationImageUrl: String get() = navigation?.notificationImageUrl ?: ""

    val notificationHeaderTitle: String get() = navigation?.notificationHeaderTitle ?: ""

    val notificationHeaderDescription: String get() = navigation?.notificationHeaderDescription ?: ""

    val notificationCtrTitle: String get() = navigation?.notificationCtrTitle ?: ""

    val notificationCtrSubtitle: String get() = navigation?.notificationCtrSubtitle ?: ""

    val notificationButtonText: String get() = navigation?.notificationButtonText ?: ""

    // Topics Onboarding
    fun showTopics(): Boolean = navigation?.showTopics ?: false

    val topicsImageUrl: String get() = navigation?.topicsImageUrl ?: ""

    val topicsHeaderTitle: String get() = navigation?.topicsHeaderTitle ?: ""

    val topicsHeaderDescription: String get() = navigation?.topicsHeaderDescription ?: ""

    val topicsCtrTitle: String get() = navigation?.topicsCtrTitle ?: ""

    val topicsCtrSubtitle: String get() = navigation?.topicsCtrSubtitle ?: ""

    val topicsButtonText: String get() = navigation?.topicsButtonText ?: ""

    // Weather Onboarding
    fun showWeather(): Boolean = navigation?.showWeather ?: false

    /**
     * Reads weatherImageUrl from the model.
     */
    val weatherUrl: String get() = navigation?.weatherImageUrl ?: ""

    val weatherHeaderTitle: String get() = navigation?.weatherHeaderTitle ?: ""

    val weatherHeaderDescription: String get() = navigation?.weatherHeaderDescription ?: ""

    val weatherCtrTitle: String get() = navigation?.weatherCtrTitle ?: ""

    val weatherCtrSubtitle: String get() = navigation?.weatherCtrSubtitle ?: ""

    val weatherButtonText: String get() = navigation?.weatherButtonText ?: ""

    // Reader Experience Onboarding
    fun showReaderExperience(): Boolean = navigation?.showReaderExperience ?: false

    val readerExperienceTitle1: String get() = navigation?.readerExperienceTitle1 ?: ""

    val readerExperienceDescription1: String get() = navigation?.readerExperienceDescription1 ?: ""

    val readerExperienceTitle2: String get() = navigation?.readerExperienceTitle2 ?: ""

    val readerExperienceDescription2: String get() = navigation?.readerExperienceDescription2 ?: ""

    // Subscription header
    val subscriptionImageUrl: String get() = navigation?.subscriptionImageUrl ?: ""

    val subscriptionTitle: String get() = navigation?.subscriptionTitle ?: ""

    /**
     * An absent or empty subtitle falls back to AppConfig.paywallDescription.
     */
    val subscriptionSubtitle: String get() {
        val subTitle = navigation?.subscriptionSubtitle ?: ""
        return if (subTitle.isEmpty()) {
            AppConfig.paywallDescription
        } else {
            subTitle
        }
    }

    /**
     * True only for the exact style "standard_squares"; any other or missing style gives false.
     */
    val isSubscriptionSquareStyle: Boolean get() =
        (navigation?.subscriptionPageStyle == "standard_squares")

    // Subscription details text
    val subscriptionDetailsTitle: String get() = navigation?.subscriptionDetailsTitle ?: ""

    val subscriptionDetailsSubtitle: String get() = navigation?.subscriptionsDetailsSubtitle ?: ""

    val subscriptionDisclaimer: String get() = navigation?.subscriptionDisclaimer ?: ""

    /**
     * Builds a new list on each read, in the fixed order authentication, notification, topic,
     * weather, reading, with each screen included only when its flag is set. Authentication is
     * also left out when CustomizationConfig.showWebLogin() is true. An empty list means no
     * onboarding screens.
     */
    val onboardingFragments: MutableList<OnboardingFragment> get() {
        val onboardingFragments = mutableListOf<OnboardingFragment>()

        if (showLogin() && !CustomizationConfig.showWebLogin()) {
            onboardingFragments.add(OnboardingFragment.AUTHENTICATION_FRAGMENT)
        }

        if (showNotification()) {
            onboardingFragments.add(OnboardingFragment.NOTIFICATION_FRAGMENT)
        }

        if (showTopics()) {
            onboardingFragments.add(OnboardingFragment.TOPIC_FRAGMENT)
        }

        if (showWeather()) {
            onboardingFragments.add(OnboardingFragment.WEATHER_FRAGMENT)
        }

        if (showReaderExperience()) {
            onboardingFragments.add(OnboardingFragment.READING_FRAGMENT)
        }

        return onboardingFragments
    }
}
