package com.callavia.android.appsetup

import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.R
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.db.Prefs
import com.callavia.android.mainactivity.MainActivity
import com.callavia.android.onboarding.OnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The manifest's launcher loads the site's profile config from the stand-in and routes on
@RunWith(RobolectricTestRunner::class)
class AppSetupActivityTest {

    /**
     * Runs before each test; start() also resets the server's request log.
     */
    @Before
    fun startStandIn() = CmsStandIn.start()

    @Test
    fun firstStartOpensOnboarding() {
        assertEquals(OnboardingActivity::class.java, AppHost.launch().javaClass)
    }

    @Test
    fun laterStartShowsTheConfigTabsAndTheFirstTab() {
        // Without this mark the launcher routes to onboarding instead, as the first test shows.
        Prefs.setOnboardingShown()
        val main = AppHost.launch()

        assertEquals(MainActivity::class.java, main.javaClass)
        val screen = AppHost.screen(main)
        assertTrue(screen, screen.contains("tabs: [Home, Sections, For You, E-Edition, Profile]"))
        assertTrue(screen, screen.contains("City Council approves riverfront park expansion"))
    }

    @Test
    fun failedConfigShowsRetryWhichLoadsAgain() {
        // Stopping the server before launch makes the config request fail, which shows the network
        // error dialog.
        CmsStandIn.stop()
        val splash = AppHost.launch(settleMs = 3000)
        val dialog = AppHost.dialogs((splash as AppSetupActivity).supportFragmentManager).single() as DialogSimpleMessage
        assertEquals(splash.getString(R.string.network_error), dialog.binding.tvMessage.text.toString())

        // The server is back before the retry tap, so the reload succeeds and the app moves on to
        // onboarding.
        CmsStandIn.start()
        dialog.binding.bYes.performClick()
        assertEquals(OnboardingActivity::class.java, AppHost.follow(splash).javaClass)
    }

    @Test
    fun requiredUpdateShowsOnlyUpdateAndGoesNoFurther() {
        Prefs.selectedAppManVersion = 10 // the profile version that requires Android 9.20
        val splash = AppHost.launch() as AppSetupActivity
        val dialog = AppHost.dialogs(splash.supportFragmentManager).single() as DialogSimpleMessage
        assertEquals(splash.getString(R.string.update), dialog.binding.bYes.text.toString())
        assertFalse(dialog.binding.bNo.isShown)
        // An idle main looper shows nothing is left queued to move past the dialog.
        assertTrue(shadowOf(android.os.Looper.getMainLooper()).isIdle)
    }
}
