/*
 * Logs a free reader in by calling UserRepositoryImpl directly and stores that session, then
 * launches the app and opens a premium article behind the paywall. It then opens SubscribeActivity
 * to check the offers and prices the store lists. Tapping Subscribe only opens a checkout that
 * takes no payment. The test then reports a purchase from the store's side and expects the
 * thank-you dialog, the stored subscription and an unrestricted article. After each test the SDK's
 * reader access and its in-app subscription flag are reset.
 */
package com.callavia.android.user

import com.android.volley.toolbox.Volley
import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.R
import com.callavia.android.articledetail.ArticleDetailActivity
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.db.Prefs
import com.callavia.android.mainactivity.MainActivity
import com.callavia.android.user.ui.SubscribeActivity
import com.callavia.android.utilities.openAsset
import com.callavia.android.utilities.rulesLoaded
import com.callavia.bloxsdk.AccessControl
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

// The paywall's Subscribe lists the rule's offers that the site (get_services) and the store sell; the store takes
// no payment, and a purchase it reports is verified with the site (app/purchase) and opens the paywall
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayStoreStandIn::class])
class SubscribeActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Id of the article that the test expects to be restricted for a free reader.
     */
    private val premium = "a0000010-c0de-11ef-9a00-000000000010"

    @Before
    fun startStandIn() = CmsStandIn.start()

    @After
    fun endProcess() {
        AccessControl.clearUserAccess()
        AccessControl.setIAPSubscription(false)
    }

    private fun open(main: MainActivity, id: String): ArticleDetailActivity {
        openAsset(main, id, "article", "test")
        // The new activity is cast to ArticleDetailActivity. The wait lasts until its content
        // adapter is set, which is taken as the article having loaded.
        val article = AppHost.follow(main, 1000) as ArticleDetailActivity
        CmsStandIn.idleUntil { article.binding.rvContent.adapter != null }
        return article
    }

    @Test
    fun offersListedThenAReportedPurchaseIsVerifiedAndOpensThePaywall() {
        Prefs.setOnboardingShown()
        val site = UserRepositoryImpl(Volley.newRequestQueue(app))
        // The session comes from a request to the site made through CmsStandIn.call. Its id, token
        // value and expiry are saved below, so the app starts already logged in without going
        // through the login UI.
        val session = JsonParser.parseString(CmsStandIn.call { site.authenticateUser("alex.free@news.example", "FreeReader1") }.getOrThrow()).asJsonObject
        UserProfile.saveUser("alex.free@news.example", session["id"].asString, "AlexF", "FreeReader1")
        UserProfile.setAuthToken(session["authtoken"].asJsonObject["value"].asString, session["authtoken"].asJsonObject["expires"].asLong)
        val main = AppHost.launch() as MainActivity
        rulesLoaded()
        val article = open(main, premium)
        // The shade on the restricted view confirms the paywall applies before any purchase.
        assertTrue(article.binding.clRestricted.vShade.isShown)

        AppHost.tap(article, "Subscribe")
        val subscribe = AppHost.follow(article, 1500) as SubscribeActivity
        CmsStandIn.idleUntil { (subscribe.binding.rvOffers.adapter?.itemCount ?: 0) > 0 }
        val screen = AppHost.screen(subscribe)
        // screen is passed as the assertion message, so a failure shows what the screen held. Each
        // price must be followed by a slash.
        listOf("This story is for subscribers", "Digital Access", "\$4.99/", "News+", "\$7.99/").forEach { assertTrue(screen, screen.contains(it)) }

        AppHost.tap(subscribe, "Subscribe")
        CmsStandIn.idleUntil { PlayStoreStandIn.checkoutOpened }
        // The flow ends unpaid, so reaching checkout still leaves the reader a non-subscriber.
        assertFalse(UserProfile.isSubscriber())

        // This goes to the client that opened checkout above, whose listener the app registered.
        PlayStoreStandIn.purchase("callavia_digital_monthly", "play-token-digital-monthly-0001")
        CmsStandIn.idleUntil { AppHost.dialogs(subscribe.supportFragmentManager).isNotEmpty() }
        val thanks = AppHost.dialogs(subscribe.supportFragmentManager).single() as DialogSimpleMessage
        assertEquals(app.getString(R.string.thank_you_for_purchase_again), thanks.binding.tvMessage.text.toString())
        assertEquals("callavia_digital_monthly", UserProfile.getSubscription())
        assertTrue(UserProfile.isSubscriber())
        // A freshly opened copy of the same article must no longer show the restriction.
        assertFalse(open(main, premium).binding.clRestricted.root.isShown)
    }
}
