package com.callavia.android.utilities

import android.util.Log

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.callavia.android.AppController
import com.callavia.android.articledetail.model.Article
import com.callavia.android.eedition.model.PageModel
import com.callavia.android.feed.model.Card
import com.callavia.android.user.UserProfile
import com.callavia.android.utilities.network.getString
import com.callavia.bloxsdk.AccessControl
import com.callavia.bloxsdk.Constants.BLOXSDK
import com.callavia.bloxsdk.VerifiedAsset

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Sets up the BLOX SDK for the site and loads the paywall rules and meters (access/rules).
 * Every content check below is AccessControl's decision on these rules.
 */
fun initAccessControl() {
    BLOXSDK.set("https://publisher.example/", "YOUR_API_KEY", "YOUR_API_SECRET", "YOUR_APPMAN_PROFILE_ID")
    AccessControl.init(AppController.appContext, object : AccessControl.RulesListener {
        override fun onSuccess(message: String) {
            Log.d("AccessControl", message)
        }

        override fun onFailure(exception: AccessControl.AccessControlException) {
            Log.e("AccessControl", exception.message)
        }
    })
}

fun verifyArticle(article: Article): AccessControl.Result {
    val asset = VerifiedAsset(
        article.id,
        article.type,
        article.flags,
        article.keywords,
        article.access,
        article.url,
        article.date
    )
    return AccessControl.verifyAsset(asset, UserProfile.isLoggedIn())
}

fun verifyCard(card: Card): AccessControl.Result {
    val asset = VerifiedAsset(
        card.uuid,
        card.assetType,
        card.flags.split(",").map { it.trim() }.filter { it.isNotEmpty() },
        card.keywordsList,
        "",
        card.url,
        card.date
    )
    return AccessControl.verifyAsset(asset, UserProfile.isLoggedIn())
}

/**
 * The issue of [date] is one asset, whichever [page] is shown: opening it ([editionOpen]) and turning its
 * pages check the same asset, so a metered issue uses one view and the rules then keep it open.
 */
fun verifyEdition(date: String, page: PageModel, editionOpen: Boolean): AccessControl.Result {
    val editionDate = try {
        SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date) ?: Date()
    } catch (e: Exception) {
        Date()
    }
    val asset = VerifiedAsset(
        "eedition-$date",
        "eedition",
        emptyList(),
        page.section,
        "",
        page.url,
        editionDate
    )
    return AccessControl.verifyAsset(asset, UserProfile.isLoggedIn())
}

/** A denial whose rule is set up as a nag: the content stays readable under an upgrade offer. */
fun AccessControl.Result.isNagPaywall(): Boolean {
    val message = JsonParser.parseString(ruleMessage)
    return !access && getString(message as? JsonObject, "name") == "nag"
}

@JvmName("isNagPaywallOf")
fun isNagPaywall(result: AccessControl.Result): Boolean = result.isNagPaywall()
