package com.callavia.android.onboarding

import android.app.Activity
import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.R
import com.callavia.android.db.Prefs
import com.callavia.android.mainactivity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// J02: the first start walks the onboarding steps the config enables and ends in the main screen for good
@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {

    @Before
    fun startStandIn() = CmsStandIn.start()

    @Test
    fun skippingEveryStepEndsInMainAndIsRemembered() {
        var top: Activity = AppHost.launch()
        val steps = mutableListOf<String>()
        while (top is OnboardingActivity && steps.size < 10) {
            steps += top.supportFragmentManager.findFragmentById(R.id.frContainer)!!.javaClass.simpleName
            AppHost.tap(top, top.binding.bSkip.text.toString())
            top = AppHost.follow(top, 1500)
        }

        // the config turns web login on, which leaves the sign-in step out of onboarding
        assertEquals(listOf("GetNotificationsFragment", "SelectTopicsFragment", "WeatherFragment", "ReadingExperienceFragment"), steps)
        assertEquals(MainActivity::class.java, top.javaClass)
        assertTrue(Prefs.isOnboardingShown())
        assertEquals(MainActivity::class.java, AppHost.launch().javaClass)
    }
}
