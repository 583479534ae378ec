/*
 * Checks the weather flow end to end. The home weather bug's temperature opens a section feed
 * whose blocks carry the alerts, conditions and forecasts. In the profile tab's weather settings,
 * a malformed zip is rejected and a valid one is stored. The home feed and the bug then follow the
 * new place. Finally, recreating the activity keeps the section but not the open alert sheet. Each
 * step waits on what the screen shows through CmsStandIn.idleUntil.
 */
package com.callavia.android.feed

import android.view.View
import android.widget.TextView
import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.R
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.db.Prefs
import com.callavia.android.feed.fragments.HomeFragment
import com.callavia.android.feed.fragments.SectionFeedFragment
import com.callavia.android.mainactivity.MainActivity
import com.callavia.android.mainactivity.fragment.DialogWeatherAlert
import com.callavia.android.mainactivity.fragment.ManageWeatherFragment
import com.callavia.android.mainactivity.fragment.ProfileFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The weather blocks show the stand-in's forecast and alerts, the weather bug the temperature; a place saved
// in the weather settings is then the feed's weather
@RunWith(RobolectricTestRunner::class)
class WeatherBlocksTest {

    @Before
    fun startStandIn() = CmsStandIn.start()

    @Test
    fun weatherBlocksAndBugFollowTheSavedPlace() {
        Prefs.setOnboardingShown()
        val main = AppHost.launch() as MainActivity
        val bug = main.findViewById<View>(R.id.llWeather)
        val temperature = bug.findViewById<TextView>(R.id.tvTemperature)
        // The temperature is read only once it ends in a degree sign, so the tap and the expected
        // list below use its final text.
        CmsStandIn.idleUntil { temperature.text.endsWith("°") }

        assertTrue(bug.isShown) // the site's weather_bug flag is 1
        // Taps by the temperature text itself; AppHost.tap climbs from it to the clickable bug.
        AppHost.tap(main, temperature.text.toString())
        val section = AppHost.shown<SectionFeedFragment>(main)
        val weather = listOf("Weather Alerts", "Expected: Severe Thunderstorm Watch", "Callavia County", "Active Alerts", "1/1", "Current Conditions",
            temperature.text.toString(), "H:75° L:55°", "Hourly", "7-Day Forecast", "Afternoon thunderstorms", "Showers", "Your Weather")
        // containsAll ignores order and any extra texts.
        CmsStandIn.idleUntil { FeedScreen.texts(section.binding.feed.rvBlocks).containsAll(weather) } // once each block's forecast is in

        // Tab 4 is the one whose fragment must turn out to be ProfileFragment on the next line.
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(4)!!.select()
        AppHost.shown<ProfileFragment>(main).binding.llWeather.performClick()
        val settings = AppHost.shown<ManageWeatherFragment>(main)
        // A four-digit code must produce the invalid_zipcode message.
        settings.binding.etZipcode.setText("5560")
        settings.binding.bUpdate.performClick()
        FeedScreen.settle()
        // single fails unless exactly one dialog is open.
        val dialog = AppHost.dialogs(main.supportFragmentManager).single() as DialogSimpleMessage
        assertEquals(main.getString(R.string.invalid_zipcode), dialog.binding.tvMessage.text.toString())
        dialog.binding.bYes.performClick()
        settings.binding.etZipcode.setText("55601")
        settings.binding.bUpdate.performClick()
        // The city text confirms that the lookup finished before Prefs.zipcode is checked.
        CmsStandIn.idleUntil { settings.binding.tvCity.text == "Harborview,MN" }
        assertEquals("55601", Prefs.zipcode)

        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)!!.select()
        val home = AppHost.shown<HomeFragment>(main)
        // The home block shows "Harborview, MN" with a space, unlike the settings'
        // "Harborview,MN".
        CmsStandIn.idleUntil { FeedScreen.texts(home.binding.feed.rvBlocks).contains("Harborview, MN") }
        bug.performClick()
        val harbor = AppHost.shown<SectionFeedFragment>(main)
        CmsStandIn.idleUntil { FeedScreen.texts(harbor.binding.feed.rvBlocks).contains("Immediate: Dense Fog Advisory") }

        // recreated by the system, the screen shows the same section; the alert's sheet, whose alert is not kept, closes
        AppHost.tap(main, "Immediate: Dense Fog Advisory")
        // Waits until the tapped alert's sheet is open before recreating.
        CmsStandIn.idleUntil { AppHost.dialogs(main.supportFragmentManager).any { it is DialogWeatherAlert } }
        val recreated = AppHost.recreate(main) as MainActivity
        val restored = AppHost.shown<SectionFeedFragment>(recreated)
        CmsStandIn.idleUntil { FeedScreen.texts(restored.binding.feed.rvBlocks).contains("Immediate: Dense Fog Advisory") }
        // none also holds when no dialog at all is left.
        assertTrue(AppHost.dialogs(recreated.supportFragmentManager).none { it is DialogWeatherAlert })
    }
}
