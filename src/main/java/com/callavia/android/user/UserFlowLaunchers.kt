/*
 * Starts the login and subscription screens, sending a screen analytics event first. Each screen
 * gets the caller's origin and the rule JSON as intent extras, under the keys defined at the
 * bottom of this file.
 */
package com.callavia.android.user

import android.content.Context
import android.content.Intent
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.user.ui.LoginActivity
import com.callavia.android.user.ui.SubscribeActivity
import com.callavia.android.user.ui.WebLoginActivity
import com.callavia.android.utilities.AnalyticsCollector

fun launchLoginFlow(context: Context, from: String?, ruleJson: String = "") {
    AnalyticsCollector.sendScreenEvent("Login")
    // The config picks web or native login, and both branches get the same two extras, so a new
    // extra must be added to both.
    if (CustomizationConfig.showWebLogin())
        context.startActivity(Intent(context, WebLoginActivity::class.java)
                .also {
                    it.putExtra(CALLED_FROM, from)
                    it.putExtra(RULE_JSON, ruleJson)
                })
    else
        context.startActivity(Intent(context, LoginActivity::class.java)
                .also {
                    it.putExtra(CALLED_FROM, from)
                    it.putExtra(RULE_JSON, ruleJson)
                })
}

fun launchSubscribeFlow(context: Context, from: String, ruleJson: String = "") {
    AnalyticsCollector.sendScreenEvent("Subscribe")
    // isLoggedIn reads the auth token, which logs the user out if it has expired, so a stale
    // session is sent to login here.
    if (UserProfile.isLoggedIn())
        context.startActivity(Intent(context, SubscribeActivity::class.java)
                .also {
                    it.putExtra(CALLED_FROM, from)
                    it.putExtra(RULE_JSON, ruleJson)
                })
    else
        launchLoginFlow(context, from = FROM_SUBSCRIPTION_NEW_ACCOUNT, ruleJson)
}

fun continueSubscribeFlow(context: Context, ruleJson : String = "") {
    // Opens the subscribe screen directly, with no analytics event, no login check and no
    // CALLED_FROM extra.
    context.startActivity(Intent(context, SubscribeActivity::class.java).also { it.putExtra(RULE_JSON, ruleJson) })
}

/**
 * Intent extra keys; the FROM_ values below are passed under CALLED_FROM.
 */
const val CALLED_FROM = "called_from"
const val RULE_JSON = "rule_json"
const val FROM_PAYWALL = "paywall"
const val FROM_PROFILE = "profile"
const val FROM_ONBOARDING = "onboarding"
const val FROM_SUBSCRIPTION = "subscription"
const val FROM_SUBSCRIPTION_NEW_ACCOUNT = "subscription_new_account"
const val FROM_VERIFICATION = "verification"
