/*
 * Loads the rules once per test through AccessControl.init and then calls verifyAsset directly,
 * without any screen. AccessControl counts the meter across calls, so the outcome of each check
 * depends on the checks before it in the same test.
 */
package com.callavia.bloxsdk

import com.callavia.android.CmsStandIn
import com.callavia.bloxsdk.Constants.BLOXSDK
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The paywall's rules and meter as the stand-in serves them (access/rules): 3 free stories, premium for subscribers
@RunWith(RobolectricTestRunner::class)
class AccessControlTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun loadRules() {
        CmsStandIn.start()
        BLOXSDK.set("news.example/", "app-key", "app-secret", "callavia")
        // Both callbacks set answer, so a failed load also ends the wait and shows its message in
        // the assertion.
        var answer: String? = null
        AccessControl.init(app, object : AccessControl.RulesListener {
            override fun onSuccess(message: String) { answer = message }
            override fun onFailure(exception: AccessControl.AccessControlException) { answer = exception.message }
        })
        CmsStandIn.idleUntil { answer != null }
        assertEquals(app.getString(R.string.rules_received), answer)
    }

    private fun story(id: String, vararg flags: String) =
        VerifiedAsset(id, "article", flags.toList(), listOf(), "", "https://news.example/news/$id.html", Date())

    @Test
    fun meterLetsThreeStoriesThroughAndKeepsThemOpen() {
        // Four distinct ids each count once against a meter of three, so only the fourth is
        // refused.
        val results = (1..4).map { AccessControl.verifyAsset(story("s$it"), false) }

        assertEquals(listOf(true, true, true, false), results.map { it.access })
        assertEquals("This is your last free story this month.", results[2].message)
        assertTrue(results[3].offerMessage.isNotEmpty())
        assertTrue(AccessControl.verifyAsset(story("s1"), false).access)
    }

    @Test
    fun premiumStoryNeedsASubscriptionEvenWithTheMeterUnused() {
        val result = AccessControl.verifyAsset(story("p1", "premium"), true)

        assertFalse(result.access)
        assertTrue(result.ruleMessage.isNotEmpty())
        // Only the fifth field, "free", differs from the refused check above, and this check
        // passes.
        assertTrue(AccessControl.verifyAsset(VerifiedAsset("p1", "article", listOf("premium"), listOf(), "free", "https://news.example/p1", Date()), false).access)
    }
}
