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
    private var cachedNavigation: Navigation? = null

    private val navigation: Navigation?
        get() {
            if (cachedNavigation == null) {
                cachedNavigation = parseNavigation(Prefs.profileConfig)
            }
            return cachedNavigation
        }

    fun clearData() {
        cachedNavigation = null
    }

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

    fun tabExists(tag: String): Boolean {
        getTabs().forEach {
            val type = it.type.replace("_", "")
            if (type == tag) {
                return true
            }
        }
        return false
    }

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

    fun getRememberMe(): Boolean? =
        when (navigation?.rememberMe) {
            "disabled_user" -> false
            "enabled_user" -> true
            else -> null
        }

    // Notification Onboarding
    fun showNotification(): Boolean = navigation?.showNotification ?: false

    fun getNotificationImageUrl(): String = navigation?.notificationImageUrl ?: ""

    fun getNotificationHeaderTitle(): String = navigation?.notificationHeaderTitle ?: ""

    fun getNotificationHeaderDescription(): String = navigation?.notificationHeaderDescription ?: ""

    fun getNotificationCtrTitle(): String = navigation?.notificationCtrTitle ?: ""

    fun getNotificationCtrSubtitle(): String = navigation?.notificationCtrSubtitle ?: ""

    fun getNotificationButtonText(): String = navigation?.notificationButtonText ?: ""

    // Topics Onboarding
    fun showTopics(): Boolean = navigation?.showTopics ?: false

    fun getTopicsImageUrl(): String = navigation?.topicsImageUrl ?: ""

    fun getTopicsHeaderTitle(): String = navigation?.topicsHeaderTitle ?: ""

    fun getTopicsHeaderDescription(): String = navigation?.topicsHeaderDescription ?: ""

    fun getTopicsCtrTitle(): String = navigation?.topicsCtrTitle ?: ""

    fun getTopicsCtrSubtitle(): String = navigation?.topicsCtrSubtitle ?: ""

    fun getTopicsButtonText(): String = navigation?.topicsButtonText ?: ""

    // Weather Onboarding
    fun showWeather(): Boolean = navigation?.showWeather ?: false

    fun getWeatherUrl(): String = navigation?.weatherImageUrl ?: ""

    fun getWeatherHeaderTitle(): String = navigation?.weatherHeaderTitle ?: ""

    fun getWeatherHeaderDescription(): String = navigation?.weatherHeaderDescription ?: ""

    fun getWeatherCtrTitle(): String = navigation?.weatherCtrTitle ?: ""

    fun getWeatherCtrSubtitle(): String = navigation?.weatherCtrSubtitle ?: ""

    fun getWeatherButtonText(): String = navigation?.weatherButtonText ?: ""

    // Reader Experience Onboarding
    fun showReaderExperience(): Boolean = navigation?.showReaderExperience ?: false

    fun getReaderExperienceTitle1(): String = navigation?.readerExperienceTitle1 ?: ""

    fun getReaderExperienceDescription1(): String = navigation?.readerExperienceDescription1 ?: ""

    fun getReaderExperienceTitle2(): String = navigation?.readerExperienceTitle2 ?: ""

    fun getReaderExperienceDescription2(): String = navigation?.readerExperienceDescription2 ?: ""

    // Subscription header
    fun getSubscriptionImageUrl(): String = navigation?.subscriptionImageUrl ?: ""

    fun getSubscriptionTitle(): String = navigation?.subscriptionTitle ?: ""

    fun getSubscriptionSubtitle(): String {
        val subTitle = navigation?.subscriptionSubtitle ?: ""
        return if (subTitle.isEmpty()) {
            AppConfig.paywallDescription
        } else {
            subTitle
        }
    }

    fun isSubscriptionSquareStyle(): Boolean =
        (navigation?.subscriptionPageStyle == "standard_squares")

    // Subscription details text
    fun getSubscriptionDetailsTitle(): String = navigation?.subscriptionDetailsTitle ?: ""

    fun getSubscriptionDetailsSubtitle(): String = navigation?.subscriptionsDetailsSubtitle ?: ""

    fun getSubscriptionDisclaimer(): String = navigation?.subscriptionDisclaimer ?: ""

    fun getOnboardingFragments(): MutableList<OnboardingFragment> {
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
