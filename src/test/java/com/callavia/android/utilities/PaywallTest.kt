/*
 * Opens assets by number through openAsset and reduces the article screen's restricted overlay to
 * a one-line verdict, which each assertion compares. An anonymous reader goes through the month's
 * meter in the order the numbers are opened. Then a subscriber is authenticated through
 * UserRepositoryImpl and stored in UserProfile, and the app is relaunched so it reads that
 * reader's access at start.
 */
package com.callavia.android.utilities

import com.android.volley.toolbox.Volley
import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.articledetail.ArticleDetailActivity
import com.callavia.android.databinding.LayoutRestrictedBinding
import com.callavia.android.db.Prefs
import com.callavia.android.mainactivity.MainActivity
import com.callavia.android.user.UserProfile
import com.callavia.android.user.UserRepositoryImpl
import com.callavia.bloxsdk.AccessControl
import com.callavia.bloxsdk.VerifiedAsset
import java.util.Date
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The rules load at start (access/rules) and until then the SDK lets every asset through: waits for them
fun rulesLoaded() = CmsStandIn.idleUntil {
    // Each try verifies a throwaway asset that has no flags and the current date, and the loop
    // stops once that check comes back without an exception.
    AccessControl.verifyAsset(VerifiedAsset("probe", "link", listOf(), listOf(), "", "", Date()), false).exception == null
}

// Assets opened through the app's open-asset path pass the paywall set up at start from the site's rules
// (access/rules) and the reader's access (access/user): free, metered until the meter runs out, premium for subscribers
@RunWith(RobolectricTestRunner::class)
class PaywallTest {

    @Before
    fun startStandIn() = CmsStandIn.start()

    /**
     * Drops the subscriber's access so the next test starts as an anonymous reader.
     */
    @After
    fun endProcess() = AccessControl.clearUserAccess()

    /**
     * Builds the asset id from n; for example, id(4) gives a0000004-c0de-11ef-9a00-000000000004.
     */
    private fun id(n: Int) = "a%07d-c0de-11ef-9a00-%012d".format(n, n)

    // Opens the asset as a feed does and gives what the article screen shows over it
    private fun open(main: MainActivity, n: Int): LayoutRestrictedBinding {
        openAsset(main, id(n), "article", "test")
        val article = AppHost.follow(main, 1000) as ArticleDetailActivity
        // The overlay is read only once the content list has an adapter, so it is not checked
        // before the screen has bound the asset.
        CmsStandIn.idleUntil { article.binding.rvContent.adapter != null }
        return article.binding.clRestricted
    }

    /**
     * A hidden overlay means open, and a shown shade means the hard paywall, with the login link
     * added only when it is visible; any other state is read as the meter's message.
     */
    private fun LayoutRestrictedBinding.paywall() = if (!root.isShown) "open"
        else if (vShade.isShown) "paywall: " + tvRestrictedTitle.text + " / " + bSubscribe.text + (if (tvLogin.isShown) " / " + tvLogin.text else "")
        else "meter: " + tvRestrictedDescription.text

    @Test
    fun readerGetsTheMeterThenThePaywallAndASubscriberPasses() {
        Prefs.setOnboardingShown()
        var main = AppHost.launch() as MainActivity
        rulesLoaded()

        // Order matters here: each metered open uses up part of the month's meter, so moving a
        // line changes the messages of the lines after it.
        assertEquals("open", open(main, 4).paywall())
        assertEquals("open", open(main, 1).paywall())
        assertEquals("meter: You have 1 free story left this month.", open(main, 2).paywall())
        assertEquals("meter: This is your last free story this month.", open(main, 5).paywall())
        assertEquals("paywall: You've read your 3 free stories / Subscribe / Already subscribed? Log in now", open(main, 6).paywall())
        assertEquals("paywall: This story is for subscribers / Subscribe / Already subscribed? Log in now", open(main, 10).paywall())
        // Reopening an asset that was already counted stays open and does not show the meter
        // again.
        assertEquals("open", open(main, 2).paywall())

        val site = UserRepositoryImpl(Volley.newRequestQueue(RuntimeEnvironment.getApplication()))
        val session = JsonParser.parseString(CmsStandIn.call { site.authenticateUser("sam.reed@news.example", "Subscr1be!") }.getOrThrow()).asJsonObject
        UserProfile.saveUser("sam.reed@news.example", session["id"].asString, "SamR")
        UserProfile.setAuthToken(session["authtoken"].asJsonObject["value"].asString, session["authtoken"].asJsonObject["expires"].asLong)
        // A relaunch picks up the stored session, and the two waits cover the rules and the
        // reader's access, which both arrive after the launch.
        main = AppHost.launch() as MainActivity
        rulesLoaded()
        CmsStandIn.idleUntil { UserProfile.isSubscriber() }
        // Both the premium asset and a metered one pass now, even though the meter was spent
        // above.
        assertEquals("open", open(main, 10).paywall())
        assertEquals("open", open(main, 7).paywall())
    }
}
