/*
 * Checks where configured links end up. With profile version 6, the fourth tab is a web tab whose
 * WebkitFragment loads its URL. On the Home tab the feed's utility blocks are tapped. The tip
 * block first starts ExternalWebViewActivity, which finishes at once and hands a mailto link to
 * the system as ACTION_VIEW. The photo-contest block stays in an in-app web view. Started intents
 * are read off the shadow application in the order they were started.
 */
package com.callavia.android.mainactivity

import android.content.Intent
import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.R
import com.callavia.android.base.ExternalWebViewActivity
import com.callavia.android.db.Prefs
import com.callavia.android.feed.FeedScreen
import com.callavia.android.feed.fragments.HomeFragment
import com.callavia.android.mainactivity.fragment.WebkitFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// A web tab (profile version 6) and the feed's utility blocks load their configured links in the app's web views;
// a link no web view shows (mail) goes to the system
@RunWith(RobolectricTestRunner::class)
class WebkitFragmentTest {

    @Before
    fun startStandIn() = CmsStandIn.start()

    @Test
    fun webTabAndUtilityBlocksLoadTheirLinks() {
        Prefs.setOnboardingShown()
        // Set before launch so that the tab layout is built for version 6, where Events sits at
        // index 3.
        Prefs.setSelectedAppManVersion(6)
        val main = AppHost.launch() as MainActivity
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals("Events", tabs.getTabAt(3)!!.text)
        tabs.getTabAt(3)!!.select()
        val tab = AppHost.shown<WebkitFragment>(main)
        assertEquals("https://newspaper.example/events/", shadowOf(tab.binding.webview).lastLoadedUrl)

        tabs.getTabAt(0)!!.select()
        val blocks = AppHost.shown<HomeFragment>(main).binding.feed.rvBlocks
        // The feed blocks arrive asynchronously, so taps wait until the adapter has items.
        CmsStandIn.idleUntil { blocks.adapter!!.itemCount > 0 }
        FeedScreen.tap(blocks, "Got a news tip?")
        // nextStartedActivity hands out started intents in order: first the web view activity,
        // then the intent that activity starts.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // Robolectric does not create started activities by itself, so this one is built from the
        // intent and set up here. It must already be finishing after setup.
        assertTrue(Robolectric.buildActivity(ExternalWebViewActivity::class.java, started).setup().get().isFinishing)
        val mail = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "mailto:tips@news.example", mail.action to mail.dataString)
        FeedScreen.tap(blocks, "Enter the fall photo contest")
        val page = AppHost.follow(main, 1000) as ExternalWebViewActivity
        assertEquals("https://newspaper.example/contests/photo/", shadowOf(page.binding.webView).lastLoadedUrl)
    }
}
