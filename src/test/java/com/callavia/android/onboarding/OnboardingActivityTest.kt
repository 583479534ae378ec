/*
 * Drives the onboarding flow from a fresh launch under Robolectric, with CmsStandIn started before
 * each test. One test taps each step's skip button, records the fragment shown in frContainer, and
 * checks the order of the steps, the landing on MainActivity, and the Prefs flag that lets a
 * second launch pass onboarding by. The other test grants coarse location, skips up to the weather
 * step and enables weather. It then follows the stored zipcode into the Home feed.
 */
package com.callavia.android.onboarding

import android.Manifest
import android.app.Activity
import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.R
import com.callavia.android.db.Prefs
import com.callavia.android.feed.FeedScreen
import com.callavia.android.feed.fragments.HomeFragment
import com.callavia.android.mainactivity.MainActivity
import com.callavia.android.onboarding.fragment.ReadingExperienceFragment
import com.callavia.android.onboarding.fragment.WeatherFragment
import com.callavia.android.user.LocationStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The first start walks the onboarding steps the config enables and ends in the main screen for good
@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {

    @Before
    fun startStandIn() = CmsStandIn.start()

    @Test
    fun skippingEveryStepEndsInMainAndIsRemembered() {
        var top: Activity = AppHost.launch()
        val steps = mutableListOf<String>()
        // The cap of 10 steps stops the loop if skipping never leaves OnboardingActivity, so the
        // test fails on the step list instead of looping for ever.
        while (top is OnboardingActivity && steps.size < 10) {
            steps += top.supportFragmentManager.findFragmentById(R.id.frContainer)!!.javaClass.simpleName
            // The skip button is found by its own current label, so the tap works whatever text
            // that button shows.
            AppHost.tap(top, top.binding.bSkip.text.toString())
            // The result of follow becomes the new top activity, which ends the loop once it is no
            // longer OnboardingActivity.
            top = AppHost.follow(top, 1500)
        }

        // the config turns web login on, which leaves the sign-in step out of onboarding
        assertEquals(listOf("GetNotificationsFragment", "SelectTopicsFragment", "WeatherFragment", "ReadingExperienceFragment"), steps)
        assertEquals(MainActivity::class.java, top.javaClass)
        assertTrue(Prefs.isOnboardingShown())
        // A second launch goes straight to MainActivity only because the flag checked above is
        // kept in Prefs.
        assertEquals(MainActivity::class.java, AppHost.launch().javaClass)
    }

    @Test
    @Config(shadows = [LocationStandIn::class, LocationStandIn.PlaceNames::class])
    fun enableWeatherStoresTheCurrentPlaceWhoseWeatherHomeShows() {
        // The place is set before launch, so it is already in place when the weather step asks for
        // the location.
        LocationStandIn.place(44.47, -92.26, "55601") // Harborview, MN in the stand-in's weather
        // The permission is granted up front, so the weather step finds it already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        var top = AppHost.launch() as OnboardingActivity
        // Unlike the first test, this loop has no step cap; it relies on the weather step turning
        // up.
        while (top.supportFragmentManager.findFragmentById(R.id.frContainer) !is WeatherFragment) {
            AppHost.tap(top, top.binding.bSkip.text.toString())
            AppHost.follow(top, 1500)
        }
        AppHost.tap(top, "Enable weather")
        // Reaching ReadingExperienceFragment shows that enabling weather has finished, so the
        // zipcode is read only after that.
        CmsStandIn.idleUntil { top.supportFragmentManager.findFragmentById(R.id.frContainer) is ReadingExperienceFragment }
        assertEquals("55601", Prefs.zipcode)

        AppHost.tap(top, top.binding.bSkip.text.toString())
        val main = AppHost.follow(top) as MainActivity
        val home = AppHost.shown<HomeFragment>(main)
        // The wait ends only when the place name appears in Home's feed blocks, which ties the
        // stored zipcode to what Home shows.
        CmsStandIn.idleUntil { FeedScreen.texts(home.binding.feed.rvBlocks).contains("Harborview, MN") }
    }
}
