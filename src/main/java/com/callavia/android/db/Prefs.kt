/*
 * Every accessor reads or writes one private preferences file, fetched through the prefs getter on
 * each call. Writes go through apply, so the in-memory value changes at once and the disk write
 * follows in the background. Ordered lists are stored as JSON array strings and unordered ones as
 * string sets. Per-topic and per-prompt values use a key prefix with the id appended. Text size is
 * not stored as a size but derived on each read from the stored step and the dynamic-font flag.
 */
package com.callavia.android.db

import android.content.Context
import android.content.SharedPreferences
import android.util.TypedValue
import com.callavia.android.AppController
import org.json.JSONArray

/**
 * The app's settings and small saved state, kept in SharedPreferences.
 * Callers use both the property and the getX()/setX() form of some members: both are served.
 */
object Prefs {
    private const val PREFS_NAME = "app_prefs"
    private const val PROFILE_CONFIG = "profile_config"
    private const val MAIN_CONFIG = "main_config"
    private const val SELECTED_APPMAN_VERSION = "selected_appman_version"
    private const val ONBOARDING_SHOWN = "onboarding_shown"
    private const val OSANA_SHOWN = "osana_shown"
    private const val NOTIFICATION_PERMISSION_SHOWN = "notification_permission_shown"
    private const val EDITION_INSTRUCTIONS_SHOWN = "edition_instructions_shown"
    private const val IS_EEDITION = "is_eedition"
    private const val FIT_TO_HEIGHT = "fit_to_height"
    private const val ZIPCODE = "zipcode"
    private const val FIREBASE_TOKEN = "firebase_token"
    /**
     * Key prefix: the topic id is appended, so topic "sports" is kept under
     * unsubscribe_topic_time_sports.
     */
    private const val UNSUBSCRIBE_TOPIC_TIME = "unsubscribe_topic_time_"
    private const val USER_DATA = "user_data"
    private const val USER_PASSWORD = "user_password"
    private const val SUBSCRIPTION = "subscription"
    private const val AUTH_TOKEN = "auth_token"
    private const val AUTH_TOKEN_EXPIRY_DATE = "auth_token_expiry_date"
    private const val AUTH_ASSERTION_URL = "auth_assertion_url"
    private const val LEE_FALCON_MEMBERSHIP = "lee_falcon_membership"
    private const val PURCHASE_VALIDATED = "purchase_validated"
    /**
     * These three are prefixes too, giving each prompt id its own shown flag, install date and
     * dismiss date.
     */
    private const val PROMPT_SHOWN = "prompt_shown_"
    private const val PROMPT_INSTALL_DATE = "prompt_install_date_"
    private const val PROMPT_DISMISS_DATE = "prompt_dismiss_date_"
    private const val FAVORITE_TOPICS = "favorite_topics"
    private const val SHOW_FAVORITES_SLIDER = "show_favorites_slider"
    private const val FOR_YOU_SECTIONS = "for_you_sections"
    private const val FOLLOWED_AUTHORS = "followed_authors"
    private const val DAILY_TOP_ITEMS = "daily_top_items"
    private const val DAILY_TOP_LAST_UPDATE = "daily_top_last_update"
    private const val FONT_SETTING = "font_setting"
    private const val DYNAMIC_FONT_ENABLED = "dynamic_font_enabled"

    // font setting: steps 0..FONT_SETTING_MAX, the middle one is the normal size
    const val FONT_SETTING_MAX = 4
    private const val FONT_SETTING_DEFAULT = 2
    /**
     * Units added per step away from the default. With a base of 15 the five steps give 11, 13,
     * 15, 17 and 19.
     */
    private const val FONT_STEP = 2
    private const val DEFAULT_FONT_SIZE = 15
    /**
     * One day in milliseconds, 86,400,000; the minimum gap between refreshes of the daily top
     * items.
     */
    private const val DAY_MILLIS = 24 * 60 * 60 * 1000L

    /**
     * Looked up on every use from the application context; the platform caches the instance per
     * file name, so all calls share one object and its in-memory values.
     */
    private val prefs: SharedPreferences
        get() = AppController.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Falls back to default both when the key is absent and when the stored value is null, so
     * callers always get a non-null String.
     */
    private fun getString(key: String, default: String = ""): String = prefs.getString(key, default) ?: default
    private fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()
    private fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
    private fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    /**
     * An absent key parses as "[]" and yields an empty list; a stored value that isn't a JSON
     * array makes the constructor throw JSONException.
     */
    private fun getList(key: String): List<String> {
        val array = JSONArray(getString(key, "[]"))
        return (0 until array.length()).map { array.getString(it) }
    }

    private fun putList(key: String, list: List<String>) = putString(key, JSONArray(list).toString())

    /**
     * toSet() copies the stored set, so changes to the result cannot reach the instance
     * SharedPreferences holds; an absent key gives an empty set.
     */
    private fun getSet(key: String): Set<String> = prefs.getStringSet(key, emptySet())?.toSet() ?: emptySet()
    private fun putSet(key: String, set: Set<String>) = prefs.edit().putStringSet(key, set).apply()

    // config
    var profileConfig: String
        get() = getString(PROFILE_CONFIG, "{}")
        /**
         * Only the setter is renamed for the JVM, since the explicit setProfileConfig below would
         * clash with the generated one. An absent value reads as "{}".
         */
        @JvmName("profileConfig") set(value) = putString(PROFILE_CONFIG, value)

    fun setProfileConfig(profile: String) {
        profileConfig = profile
    }

    var mainConfig: String
        /**
         * Both accessors are renamed because getMainConfig and setMainConfig are declared below
         * with the same JVM signatures. Unlike profileConfig, an absent value reads as an empty
         * string.
         */
        @JvmName("mainConfig") get() = getString(MAIN_CONFIG)
        @JvmName("mainConfig") set(value) = putString(MAIN_CONFIG, value)

    fun getMainConfig(): String = mainConfig

    fun setMainConfig(config: String) {
        mainConfig = config
    }

    // debug menu: profile version to load on the next start, 0 for the current one
    var selectedAppManVersion: Int
        @JvmName("selectedAppManVersion") get() = prefs.getInt(SELECTED_APPMAN_VERSION, 0)
        @JvmName("selectedAppManVersion") set(value) = prefs.edit().putInt(SELECTED_APPMAN_VERSION, value).apply()

    fun getSelectedAppManVersion(): Int = selectedAppManVersion

    fun setSelectedAppManVersion(version: Int) {
        selectedAppManVersion = version
    }

    // shown once
    fun isOnboardingShown(): Boolean = prefs.getBoolean(ONBOARDING_SHOWN, false)
    fun setOnboardingShown() = putBoolean(ONBOARDING_SHOWN, true)
    fun isOsanaShown(): Boolean = prefs.getBoolean(OSANA_SHOWN, false)
    fun setOsanaShown() = putBoolean(OSANA_SHOWN, true)
    fun isNotificationPermissionDenied(): Boolean = prefs.getBoolean(NOTIFICATION_PERMISSION_SHOWN, false)
    fun setNotificationPermissionShown() = putBoolean(NOTIFICATION_PERMISSION_SHOWN, true)

    val isEditionInstructionsShown: Boolean
        get() = prefs.getBoolean(EDITION_INSTRUCTIONS_SHOWN, false)

    fun setEditionInstructionsShown() = putBoolean(EDITION_INSTRUCTIONS_SHOWN, true)

    // reading experience and e-edition
    var isEEdition: Boolean
        get() = prefs.getBoolean(IS_EEDITION, false)
        set(value) = putBoolean(IS_EEDITION, value)

    var isFitToHeight: Boolean
        get() = prefs.getBoolean(FIT_TO_HEIGHT, false)
        set(value) = putBoolean(FIT_TO_HEIGHT, value)

    // weather
    var zipcode: String
        /**
         * Only the getter clashes with an explicit function, so the setter keeps its generated
         * setZipcode name.
         */
        @JvmName("zipcode") get() = getString(ZIPCODE)
        set(value) = putString(ZIPCODE, value)

    fun getZipcode(): String = zipcode

    // push notifications
    var firebaseToken: String
        @JvmName("firebaseToken") get() = getString(FIREBASE_TOKEN)
        @JvmName("firebaseToken") set(value) = putString(FIREBASE_TOKEN, value)

    fun getFirebaseToken(): String = firebaseToken

    fun setFirebaseToken(token: String) {
        firebaseToken = token
    }

    val isFirebaseTokenRegistered: Boolean
        /**
         * A property named isX gets a JVM getter named isX, which would clash with the function
         * below, hence the rename. Registered means only that a non-empty token is stored.
         */
        @JvmName("firebaseTokenRegistered") get() = firebaseToken.isNotEmpty()

    fun isFirebaseTokenRegistered(): Boolean = isFirebaseTokenRegistered

    fun getUnsubscribeTopicTime(topicId: String): Long = prefs.getLong(UNSUBSCRIBE_TOPIC_TIME + topicId, 0L)
    fun saveUnsubscribeTopicTime(topicId: String, time: Long) = putLong(UNSUBSCRIBE_TOPIC_TIME + topicId, time)

    // user
    fun getUserData(): String = getString(USER_DATA, "//")
    fun saveUserData(data: String) = putString(USER_DATA, data)
    fun getUserPassword(): String = getString(USER_PASSWORD)
    fun saveUserPassword(password: String) = putString(USER_PASSWORD, password)
    fun getSubscription(): String = getString(SUBSCRIPTION)
    fun setSubscription(id: String) = putString(SUBSCRIPTION, id)

    /**
     * Token and expiry go in one edit, so a single apply stores both and a reader never sees a new
     * token with the old expiry.
     */
    fun setAuthToken(token: String, expDate: Long) {
        prefs.edit().putString(AUTH_TOKEN, token).putLong(AUTH_TOKEN_EXPIRY_DATE, expDate).apply()
    }

    fun getAuthToken(): String = getString(AUTH_TOKEN)
    fun getAuthTokenExpiryDate(): Long = prefs.getLong(AUTH_TOKEN_EXPIRY_DATE, 0L)

    var authAssertionUrl: String
        get() = getString(AUTH_ASSERTION_URL)
        /**
         * Renamed so the explicit setAuthAssertionUrl below does not collide with the generated
         * setter.
         */
        @JvmName("authAssertionUrl") set(value) = putString(AUTH_ASSERTION_URL, value)

    fun setAuthAssertionUrl(url: String) {
        authAssertionUrl = url
    }

    fun hasLeeFalconMembership(): Boolean = prefs.getBoolean(LEE_FALCON_MEMBERSHIP, false)
    fun setLeeFalconMembership(membership: Boolean) = putBoolean(LEE_FALCON_MEMBERSHIP, membership)

    var isPurchaseValidated: Boolean
        get() = prefs.getBoolean(PURCHASE_VALIDATED, false)
        set(value) = putBoolean(PURCHASE_VALIDATED, value)

    // prompts
    fun isPromptShown(id: String): Boolean = prefs.getBoolean(PROMPT_SHOWN + id, false)
    fun setPromptShown(id: String) = putBoolean(PROMPT_SHOWN + id, true)
    fun getPromptInstallDate(id: String): Long = prefs.getLong(PROMPT_INSTALL_DATE + id, 0L)
    /**
     * Stamps the current wall-clock time in milliseconds; the matching getters read 0 for a prompt
     * never stamped.
     */
    fun setPromptInstallDate(id: String) = putLong(PROMPT_INSTALL_DATE + id, System.currentTimeMillis())
    fun getPromptDismissDate(id: String): Long = prefs.getLong(PROMPT_DISMISS_DATE + id, 0L)
    fun setPromptDismissDate(id: String) = putLong(PROMPT_DISMISS_DATE + id, System.currentTimeMillis())

    // favourite sections (slider), in the user's order
    val favoriteTopics: List<String>
        /**
         * Parsed from JSON on every read, so each isSectionTopicFavorite call decodes the whole
         * list.
         */
        @JvmName("favoriteTopics") get() = getList(FAVORITE_TOPICS)

    fun getFavoriteTopics(): List<String> = favoriteTopics
    fun saveFavoriteTopics(topics: List<String>) = putList(FAVORITE_TOPICS, topics)
    fun isSectionTopicFavorite(title: String): Boolean = favoriteTopics.contains(title)
    fun shouldShowFavoritesSlider(): Boolean = prefs.getBoolean(SHOW_FAVORITES_SLIDER, true)
    fun setShowFavoritesSlider(show: Boolean) = putBoolean(SHOW_FAVORITES_SLIDER, show)

    // for you
    val forYouSections: List<String>
        @JvmName("forYouSections") get() = getList(FOR_YOU_SECTIONS)

    fun getForYouSections(): List<String> = forYouSections
    fun setForYouSections(sections: List<String>) = putList(FOR_YOU_SECTIONS, sections)
    fun isForYouTopicSelected(systemName: String): Boolean = forYouSections.contains(systemName)

    /**
     * Stored as a string set, so follow order is not kept and following an id twice leaves one
     * entry.
     */
    val followedAuthors: Set<String>
        get() = getSet(FOLLOWED_AUTHORS)

    fun isAuthorFollowed(id: String): Boolean = followedAuthors.contains(id)
    /**
     * Read-modify-write: a new set is built from the current one plus or minus the id and stored
     * whole. Unfollowing an id not present stores the set unchanged.
     */
    fun followAuthor(id: String) = putSet(FOLLOWED_AUTHORS, followedAuthors + id)
    fun unfollowAuthor(id: String) = putSet(FOLLOWED_AUTHORS, followedAuthors - id)

    var dailyTopItems: Set<String>
        get() = getSet(DAILY_TOP_ITEMS)
        set(value) = putSet(DAILY_TOP_ITEMS, value)

    var dailyTopLastUpdate: Long
        get() = prefs.getLong(DAILY_TOP_LAST_UPDATE, 0L)
        set(value) = putLong(DAILY_TOP_LAST_UPDATE, value)

    /**
     * A never-set time reads 0, so the gap is the whole current time and the check is true. After
     * an update it turns true again once a full day has passed.
     */
    fun shouldUpdateDailyTopItems(): Boolean = System.currentTimeMillis() - dailyTopLastUpdate >= DAY_MILLIS

    // text size: the system's scaled size when dynamic, else the app's own setting
    fun getFontSetting(): Int = prefs.getInt(FONT_SETTING, FONT_SETTING_DEFAULT)
    /**
     * Stores any int as given; only increaseFontSetting keeps the value inside
     * 0..FONT_SETTING_MAX.
     */
    fun setFontSetting(setting: Int) = prefs.edit().putInt(FONT_SETTING, setting).apply()
    /**
     * Cycles through the five steps: from 2 it goes to 3, and from 4 it wraps to 0, since (4 + 1)
     * % 5 = 0.
     */
    fun increaseFontSetting() = setFontSetting((getFontSetting() + 1) % (FONT_SETTING_MAX + 1))
    fun isDynamicFontEnabled(): Boolean = prefs.getBoolean(DYNAMIC_FONT_ENABLED, false)
    fun setDynamicFontEnabled(enabled: Boolean) = putBoolean(DYNAMIC_FONT_ENABLED, enabled)

    /**
     * Unit to pair with the font values. SP when dynamic, so the system text scale applies; DIP
     * otherwise, so only the app's own step changes the size.
     */
    val typedValue: Int
        @JvmName("typedValue") get() = if (isDynamicFontEnabled()) TypedValue.COMPLEX_UNIT_SP else TypedValue.COMPLEX_UNIT_DIP

    fun getTypedValue(): Int = typedValue

    val fontValue: Float
        get() = getFontValue()

    /**
     * When dynamic, size passes through untouched. Otherwise it moves FONT_STEP per step from the
     * default, so with setting 0 a size of 15 becomes 15 + (0 - 2) * 2 = 11.
     */
    fun getFontValue(size: Int = DEFAULT_FONT_SIZE): Float =
        if (isDynamicFontEnabled()) size.toFloat() else (size + (getFontSetting() - FONT_SETTING_DEFAULT) * FONT_STEP).toFloat()
}
