/*
 * Keeps the user's identity, password, auth token and subscription id in Prefs, and mirrors
 * subscription and access changes into AccessControl. Identity is one slash-joined string that the
 * getters split and index by position. Reading the auth token can itself trigger a logout when the
 * stored expiry has passed. Logout clears identity, password, token and membership, removes
 * cookies, then reports the reason to analytics.
 */
package com.callavia.android.user

import android.webkit.CookieManager
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.db.Prefs
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.bloxsdk.AccessControl

object UserProfile {

    // internal
    private fun getUserData(): Array<String> = Prefs.getUserData().split("/").toTypedArray()

    // save user
    fun saveUser(username: String, userId: String, screenName: String, password: String? = null) {
        Prefs.saveUserData("$username/$userId/$screenName")
        // A null password leaves the stored one untouched.
        password?.let { saveUserPassword(it) }

    }

    fun saveUserPassword(password: String) {
        Prefs.saveUserPassword(password)
    }

    // getters
    fun getUserName(): String = getUserData()[0]
    fun getUserPassword(): String = Prefs.getUserPassword()
    fun getUserId(): String = getUserData()[1]
    fun getScreenName(): String = getUserData()[2]
    /**
     * Falls back to the username when the screen name is empty or starts with "guest", e.g.
     * "guest42".
     */
    fun getVisibleUserName(): String = getScreenName().let { if (it.isEmpty() || it.startsWith("guest")) getUserName() else it }

    // IAP / subscription
    fun getSubscription(): String = Prefs.getSubscription()
    fun hasIAPSubscription(): Boolean = getSubscription().isNotEmpty()
    /**
     * True if the SDK grants a subscription or a stored IAP id exists.
     */
    fun isSubscriber() = AccessControl.hasSubscription() || hasIAPSubscription()
    fun setSubscription(id: String) {
        AnalyticsCollector.sendChartBeatUserStatus()
        Prefs.setSubscription(id)
        // An empty id, as passed by resetSubscription, clears the stored id and tells
        // AccessControl there is no IAP subscription.
        AccessControl.setIAPSubscription(id.isNotEmpty())
    }

    fun resetSubscription() = setSubscription("")

    // Access tokens
    fun setAuthToken(token: String, expDate: Long) {
        Prefs.setAuthToken(token, expDate)
    }

    fun getAuthToken(): String {
        val token = Prefs.getAuthToken()
        // An expired token logs the user out as a side effect and returns "", so even isLoggedIn
        // can end a session.
        return if (token.isEmpty()) "" else
            if (isTokenExpired()) "".also {
                logout(LogoutReason.AUTH_TOKEN_EXPIRED)
            } else token
    }

    private fun isTokenExpired(): Boolean {
        val expiry = Prefs.getAuthTokenExpiryDate()
        // An expiry of 0 or less never expires; logout stores 0 together with an empty token.
        return (expiry > 0L && expiry < System.currentTimeMillis())
    }

    fun isLoggedIn() = getAuthToken().isNotEmpty()

    fun setScreenName(screenName: String) = getUserData().let {
        // No password is passed, so the stored password is kept.
        saveUser(it[0], it[1], screenName)
    }

    fun setLeeFalconMembership(membership: String) =
            Prefs.setLeeFalconMembership(listOf("true", "DOPAF", "digital-adfree", "iap-adfree").contains(
                    membership
            ))

    val isAdsFreeExperience get() =
            ProfileConfig.useNativeAdsFreeExperience() && (Prefs.hasLeeFalconMembership() || Prefs.getSubscription().endsWith("_adfree"))

    /**
     * Logged-out users get the analytics anonymous id instead of an empty user id.
     */
    fun getUserPPID() = getUserId().ifEmpty { AnalyticsCollector.getSegmentAnonymousId() }

    fun logout(reason: LogoutReason) {
        saveUser("", "", "")
        saveUserPassword("")
        Prefs.setAuthAssertionUrl("")
        setAuthToken("", 0L)
        Prefs.setLeeFalconMembership(false)
        AccessControl.clearUserAccess()
        // Any exception from the cookie store is printed and ignored, so analytics still receives
        // the logout.
        try {
            val cookieManager = CookieManager.getInstance()
            cookieManager.removeAllCookies(null)
        } catch (e: Exception) { e.printStackTrace() }
        AnalyticsCollector.logout(reason)
    }

    enum class LogoutReason { BUTTON_PROFILE, AUTH_TOKEN_EXPIRED, AUTH_TOKEN_INVALID }
}
