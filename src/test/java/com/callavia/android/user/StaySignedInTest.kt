package com.callavia.android.user

import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.db.Prefs
import com.callavia.bloxsdk.AccessControl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// At start the splash checks the stored session with user/check; one the site rejects is logged in again
// with the remembered password, or else logged out
@RunWith(RobolectricTestRunner::class)
class StaySignedInTest {

    @Before
    fun startStandIn() = CmsStandIn.start()

    @After
    fun endProcess() = AccessControl.clearUserAccess()

    // a session an earlier run stored, which the site no longer knows
    private fun storedSession(email: String, id: String, name: String, password: String?) {
        UserProfile.saveUser(email, id, name, password)
        // Expires 86_400_000 ms (24 h) from now, so the stored token is current and the splash
        // asks user/check about it.
        UserProfile.setAuthToken("0ld5e55i0n", System.currentTimeMillis() + 86_400_000L)
    }

    @Test
    fun rejectedSessionLogsInAgainWithTheRememberedPasswordOrLogsOut() {
        Prefs.setOnboardingShown()
        storedSession("sam.reed@news.example", "9a000001-c0de-11ef-9a00-000000000001", "SamR", "Subscr1be!")
        AppHost.launch()
        CmsStandIn.idleUntil { UserProfile.isSubscriber() }
        assertTrue(UserProfile.isLoggedIn() && UserProfile.getAuthToken() != "0ld5e55i0n")
        // Paths are cut to what follows "/v1/", e.g. ".../v1/user/check/" gives "user/check".
        // distinct() ignores repeats, so the list shows only that check came before authenticate.
        assertEquals(listOf("user/check", "user/authenticate"), CmsStandIn.requestPaths().map { it.substringAfter("/v1/").trim('/') }.filter { it.startsWith("user/") }.distinct())

        // Clears the first case's remembered password, so the second stored session has none to
        // log in again with.
        UserProfile.saveUserPassword("")
        storedSession("alex.free@news.example", "9a000002-c0de-11ef-9a00-000000000002", "AlexF", null)
        AppHost.launch()
        assertFalse(UserProfile.isLoggedIn())
        assertEquals("", UserProfile.getUserName())
    }
}
