/*
 * Opens the Elections topic from MainActivity's second tab and checks the election blocks' texts.
 * It then taps View more into ElectionDetailActivity and checks the detail's title and one of its
 * cards. FeedScreen supplies the scrolling text collection and the taps, and CmsStandIn.idleUntil
 * waits for the section feed's blocks and the detail's load.
 */
package com.callavia.android.electiondetail

import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.R
import com.callavia.android.db.Prefs
import com.callavia.android.feed.FeedScreen
import com.callavia.android.feed.fragments.SectionFeedFragment
import com.callavia.android.mainactivity.MainActivity
import com.callavia.android.sections.fragments.SectionsFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The election blocks show the stand-in's races, candidates and counts; a race opens its detail with its stats
@RunWith(RobolectricTestRunner::class)
class ElectionDetailActivityTest {

    @Before
    fun startStandIn() = CmsStandIn.start()

    @Test
    fun electionBlocksShowTheRacesAndOpenTheirDetail() {
        Prefs.setOnboardingShown()
        val main = AppHost.launch() as MainActivity
        // Tab index 1, the second tab, shows SectionsFragment with its rvTopics list.
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        FeedScreen.tap(AppHost.shown<SectionsFragment>(main).binding.rvTopics, "Elections")
        // After the topic tap, the section feed fragment may not be attached or filled yet, so the
        // test waits until one exists with at least one block.
        CmsStandIn.idleUntil { main.supportFragmentManager.fragments.any { it is SectionFeedFragment && it.binding.feed.rvBlocks.adapter!!.itemCount > 0 } }
        // single fails if more than one section feed fragment is attached.
        val blocks = main.supportFragmentManager.fragments.filterIsInstance<SectionFeedFragment>().single().binding.feed.rvBlocks

        // texts scrolls the whole list and keeps each distinct text from top to bottom, so blocks
        // below the first screen are included.
        val texts = FeedScreen.texts(blocks)
        // Each expected text is its own assertion message, so a failure names the missing one;
        // contains needs an exact match with the trimmed text.
        listOf("Precincts reporting", "Callavia Mayor", "Helen Ortiz (I)", "11,842 (55.8%)", "Tom Becker", "9,377 (44.2%)",
            "City Council", "Alma Reyes", "44.0%", "2,764", "Ballot Measures", "Measure A: Library levy",
        ).forEach { assertTrue(it, texts.contains(it)) }

        FeedScreen.tap(blocks, "View more")
        val detail = AppHost.follow(main, 1000) as ElectionDetailActivity
        // The title is set only once the race's detail has loaded.
        CmsStandIn.idleUntil { detail.binding.tvTitle.text == "Measure A: Library levy" }
        // shown reads only the cards' texts currently on screen, with no scrolling.
        assertTrue(FeedScreen.shown(detail.binding.rvCards).contains("Raises the library levy by 0.2 mills for ten years."))
    }
}
