/*
 * Picks a reading-experience option from Profile and compares tab orders across launches. A choice
 * does not change the tabs of the activity it was made in; the next launch reads it. Because of
 * that, each choose() call launches a new MainActivity, which shows the previous choice.
 */
package com.callavia.android.mainactivity.fragment

import android.view.View
import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.R
import com.callavia.android.db.Prefs
import com.callavia.android.mainactivity.MainActivity
import com.callavia.android.onboarding.fragment.ReadingExperienceFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Profile > Reading experience: choosing the e-edition puts its tab first from the next start, the feed puts it back
@RunWith(RobolectricTestRunner::class)
class ReadingExperienceTest {

    @Before
    fun start() {
        CmsStandIn.start()
        Prefs.setOnboardingShown()
    }

    /**
     * Tab titles in their on-screen order.
     */
    private fun tabs(main: MainActivity) = main.findViewById<TabLayout>(R.id.tabLayout).let { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() } }

    private fun choose(option: Int): MainActivity {
        val main = AppHost.launch() as MainActivity
        // Profile is found by its title, because its index depends on the tab order being tested.
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(tabs(main).indexOf("Profile"))!!.select()
        CmsStandIn.idleUntil { main.findViewById<View>(R.id.llReadingExperience)?.isShown == true }
        AppHost.tap(main, "Reading experience")
        CmsStandIn.idleUntil { main.supportFragmentManager.findFragmentById(R.id.frMain) is ReadingExperienceFragment }
        main.findViewById<View>(option).performClick()
        return main
    }

    @Test
    fun eEditionFirstReordersTheTabsOnTheNextStart() {
        val main = choose(R.id.tvEEdition)
        assertEquals(listOf("Home", "Sections", "For You", "E-Edition", "Profile"), tabs(main))

        // This launch shows the E-Edition-first order saved by the first choice. Picking Digital
        // here affects only the third launch, which shows the feed order again.
        val next = choose(R.id.tvDigital)
        assertEquals(listOf("E-Edition", "Home", "Sections", "For You", "Profile"), tabs(next))
        assertEquals(listOf("Home", "Sections", "For You", "E-Edition", "Profile"), tabs(AppHost.launch() as MainActivity))
    }
}
