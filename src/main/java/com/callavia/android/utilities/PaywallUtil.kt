/*
 * Three extension functions fill the same restricted-content overlay for three access outcomes: a
 * full paywall, a closable metering message and an upgrade screen hosted in a fragment. Each makes
 * the root visible and then sets the visibility of its child views. The paywall and metering views
 * wire subscribe and login buttons to flows tagged "paywall", and the subscribe button passes on
 * the access result's rule JSON. The paywall and upgrade views both log a "paywall_appear"
 * analytics event, told apart by their method value.
 */
package com.callavia.android.utilities

import android.os.Bundle
import android.text.Html
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.databinding.LayoutRestrictedBinding
import com.callavia.android.user.UserProfile
import com.callavia.android.user.launchLoginFlow
import com.callavia.android.user.launchSubscribeFlow
import com.callavia.android.user.ui.UpgradeSubscriptionFragment
import com.callavia.android.utilities.network.getJsonObject
import com.callavia.android.utilities.network.getString
import com.callavia.bloxsdk.AccessControl

/**
 * JvmOverloads gives Java callers a variant without showClose, which defaults to false. With
 * false, the shade is shown and the close icon hidden; with true, the close icon replaces the
 * shade.
 */
@JvmOverloads
fun LayoutRestrictedBinding.showPaywall(
    accessResult: AccessControl.Result,
    assetID: String,
    showClose: Boolean = false
) {
    root.isVisible = true
    fContainer.isVisible = false
    vShade.isVisible = !showClose
    ivClose.isVisible = showClose

    // Closing only hides the root; the child views keep the visibility set here.
    ivClose.setOnClickListener {
        root.isVisible = false
    }

    CustomizationConfig.setSelectedColors(bSubscribe)
    bSubscribe.setOnClickListener {
        PromptUtil.triggerObdeVikPrompt(it.context, "paywall_subscribe")
        launchSubscribeFlow(
            root.context,
            "paywall",
            accessResult.ruleJson
        )
    }

    // The login link is offered only to signed-out users.
    tvLogin.isVisible = !UserProfile.isLoggedIn()

    tvLogin.setOnClickListener {
        PromptUtil.triggerObdeVikPrompt(it.context, "paywall_login_account")
        launchLoginFlow(root.context, "paywall", "")
    }

    // With no subscribe products configured, subscribing is impossible. The login link is hidden,
    // and the subscribe button is either hidden for signed-in users or relabelled, with its
    // listener replaced so that it starts login instead.
    if (ProfileConfig.subscribeProducts.isEmpty()) {
        tvLogin.isGone = true

        if (UserProfile.isLoggedIn())
            bSubscribe.isGone = true
        else {
            bSubscribe.text = root.context.getString(R.string.login)
            bSubscribe.setOnClickListener {
                PromptUtil.triggerObdeVikPrompt(it.context, "paywall_login_account")
                launchLoginFlow(root.context, "paywall", "")
            }
        }
    }

    // Report a paywall shown to a subscriber
    if (UserProfile.isSubscriber()) {
        // Gson serializes these values into the message of an exception that is recorded as a
        // non-fatal Crashlytics report and never thrown.
        val pair = hashMapOf(
            Pair("UUID", UserProfile.getUserId()),
            Pair("Subscriptions", UserProfile.getSubscription()),
            Pair("accessResultRule", accessResult.ruleJson),
            Pair("accessResultAccess", accessResult.access),
            Pair("assetID", assetID)
        )
        val custom = Gson().toJson(pair)
        val exception = Exception(custom.toString())
        FirebaseCrashlytics.getInstance().recordException(exception)
    }

    // A title or message from the rule's "offer_config" object replaces the current text only when
    // non-empty. Any parsing failure is caught and printed, leaving the texts already in the
    // views.
    try {
        val rootJson = JsonParser.parseString(accessResult.ruleJson).asJsonObject
        val offerJson = rootJson.getJsonObject("offer_config")

        val title = offerJson.getString("title")
        if (title.isNotEmpty())
            tvRestrictedTitle.setClickableHtml(title)

        val message = offerJson.getString("message")
        if (message.isNotEmpty())
            tvRestrictedDescription.setClickableHtml(message)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // Stretch the restricted text area to full height when it is less than half of it
    if (!showClose) {
        // post defers the check until after layout so that measured heights exist. For example,
        // with a root of 1200px and text of 500px, 500 < 600, so the text area's height becomes
        // 1200.
        vRestrictedText.post {
            if (vRestrictedText.measuredHeight < root.measuredHeight / 2) {
                vRestrictedText.layoutParams.height = root.measuredHeight
                root.requestLayout()
            }
        }
    }

    // logged_in is sent as 1 or 0, and the method "paywall" separates this event from the upgrade
    // view's "nag".
    Bundle().apply {
        putInt("logged_in", if (UserProfile.isLoggedIn()) 1 else 0)
        putString("asset_uuid", assetID)
        putString("method", "paywall")
    }.run {
        AnalyticsCollector.sendFirebaseEvent("paywall_appear", this)
    }

}


/**
 * Always closable and never shaded, with the title hidden.
 */
fun LayoutRestrictedBinding.showMeterMessage(accessResult: AccessControl.Result) {
    root.isVisible = true
    fContainer.isVisible = false
    vShade.isGone = true
    tvRestrictedTitle.isVisible = false

    CustomizationConfig.setSelectedColors(bSubscribe)
    bSubscribe.setOnClickListener {
        PromptUtil.triggerObdeVikPrompt(it.context, "paywall_subscribe")
        launchSubscribeFlow(
            root.context,
            "paywall",
            accessResult.ruleJson
        )
    }

    tvLogin.isVisible = !UserProfile.isLoggedIn()
    tvLogin.setOnClickListener {
        PromptUtil.triggerObdeVikPrompt(it.context, "paywall_login_account")
        launchLoginFlow(root.context, "paywall", "")
    }

    if (ProfileConfig.subscribeProducts.isEmpty()) {
        tvLogin.isGone = true
        tvRestrictedDescription.setText(R.string.no_subscribe_paywall_title)

        if (UserProfile.isLoggedIn())
            bSubscribe.isGone = true
        else {
            bSubscribe.setText(R.string.log_in_now)
            bSubscribe.setOnClickListener {
                PromptUtil.triggerObdeVikPrompt(it.context, "paywall_login_account")
                launchLoginFlow(root.context, "paywall", "")
            }
        }
    }

    // A non-empty access message is rendered as compact HTML and overrides the no-products text
    // set above.
    val message = accessResult.message
    if (!message.isNullOrEmpty()) {
        tvRestrictedDescription.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT))
    }

    ivClose.isVisible = true
    ivClose.setOnClickListener {
        root.isVisible = false
    }
}

/**
 * Hides every native paywall control, including the close icon, and hands the rule JSON and asset
 * id to an upgrade fragment inside fContainer.
 */
fun LayoutRestrictedBinding.showUpgradeMessage(
    accessResult: AccessControl.Result,
    assetID: String
) {
    root.isVisible = true

    listOf(vShade, tvRestrictedTitle, tvRestrictedDescription, tvLogin, bSubscribe, ivClose)
        .forEach {
            it.isGone = true
        }

    fContainer.isGone = false
    // replace swaps out any fragment already in fContainer, so repeated calls leave one upgrade
    // fragment; commit applies the transaction asynchronously.
    root.activity().supportFragmentManager.beginTransaction().apply {
        replace(R.id.fContainer, UpgradeSubscriptionFragment.newInstance(accessResult.ruleJson, assetID))
        commit()
    }


    Bundle().apply {
        putInt("logged_in", if (UserProfile.isLoggedIn()) 1 else 0)
        putString("asset_uuid", assetID)
        putString("method", "nag")
    }.run {
        AnalyticsCollector.sendFirebaseEvent("paywall_appear", this)
    }
}
