/*
 * Opens the Sections tab and follows its menu: a section opens SectionFeedFragment, a sub-section
 * reloads that feed, and two link entries lead out of the feed. The feed lambda looks up the one
 * SectionFeedFragment each time it is called, failing if none or more than one is attached. The
 * links are checked through Robolectric, by the next started activity for the external one and by
 * the web view's last loaded URL for the in-app one.
 */
package com.callavia.android.sections

import android.content.Intent
import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.R
import com.callavia.android.base.ExternalWebViewActivity
import com.callavia.android.db.Prefs
import com.callavia.android.feed.FeedScreen
import com.callavia.android.feed.fragments.SectionFeedFragment
import com.callavia.android.mainactivity.MainActivity
import com.callavia.android.sections.fragments.SectionsFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The sections tab lists the site's section groups; a section opens its feed with its sub-section slider,
// an external link opens outside the app and a web link in the app's web view
@RunWith(RobolectricTestRunner::class)
class SectionsFragmentTest {

    @Before
    fun startStandIn() = CmsStandIn.start()

    private fun sections(main: MainActivity): SectionsFragment {
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        return AppHost.shown<SectionsFragment>(main)
    }

    @Test
    fun sectionsOpenTheirFeedsSubSectionsAndLinks() {
        Prefs.setOnboardingShown()
        val main = AppHost.launch() as MainActivity
        val menu = sections(main).binding.rvTopics
        // Group headers and their sections come in one flat list, for example Local followed by
        // Schools and Business.
        assertEquals(listOf("Sections", "News", "Local", "Schools", "Business", "Sports", "High School", "Opinion", "Weather",
            "Elections", "More", "Obituaries", "Newsletters", "Events"), FeedScreen.shown(menu))

        FeedScreen.tap(menu, "Local")
        // A lambda rather than a value, so each use finds the fragment anew after the feed
        // reloads.
        val feed = { main.supportFragmentManager.fragments.filterIsInstance<SectionFeedFragment>().single() }
        // Waits until the adapter has items before the texts are read.
        CmsStandIn.idleUntil { feed().binding.feed.rvBlocks.adapter!!.itemCount > 0 }
        val local = FeedScreen.texts(feed().binding.feed.rvBlocks)
        assertTrue(local.toString(), local.containsAll(listOf("Local", "More Local", "Harbor Bridge to close for weekend repairs")))
        // The sub-section slider starts with the section itself.
        assertEquals(listOf("Local", "Schools", "Business"), FeedScreen.shown(feed().binding.rvSubSections))

        FeedScreen.tap(feed().binding.rvSubSections, "Business")
        // Waits until the Business header is shown, so the texts read below belong to the new
        // feed.
        CmsStandIn.idleUntil { FeedScreen.shown(feed().binding.feed.rvBlocks).contains("Business") }
        val business = FeedScreen.texts(feed().binding.feed.rvBlocks)
        assertTrue(business.contains("Maple Street bakery marks 50 years of sourdough"))
        // A Local story missing here shows that the feed was replaced and not added to.
        assertFalse(business.contains("Harbor Bridge to close for weekend repairs"))

        // Selecting the tab again brings back the menu for the link entries.
        val more = sections(main).binding.rvTopics
        FeedScreen.tap(more, "Obituaries")
        // nextStartedActivity gives the recorded intent, whose action and URL are compared as one
        // pair.
        val outside = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to "https://newspaper.example/obituaries/", outside.action to outside.dataString)

        FeedScreen.tap(more, "Events")
        // Events opens an activity inside the app, picked up by following main for 1000 ms.
        val web = AppHost.follow(main, 1000) as ExternalWebViewActivity
        assertEquals("https://newspaper.example/events/", shadowOf(web.binding.webView).lastLoadedUrl)
    }
}
