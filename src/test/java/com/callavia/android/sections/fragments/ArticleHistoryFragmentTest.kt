/*
 * Drives the app from the home feed to the Reading history screen. Each title is tapped in the
 * feed and its article is opened. The test waits until the title shows on that screen, then
 * finishes the article before the next one. It then opens the history from the second tab, reads
 * its list, clears it through a confirmation dialog and checks that nothing is left.
 */
package com.callavia.android.sections.fragments

import android.view.View
import android.widget.TextView
import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.R
import com.callavia.android.base.DialogSimpleMessage
import com.callavia.android.db.Prefs
import com.callavia.android.feed.FeedScreen
import com.callavia.android.feed.fragments.HomeFragment
import com.callavia.android.mainactivity.MainActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Articles opened are kept in the Room history and listed on the Reading history screen, newest first; Clear empties it
@RunWith(RobolectricTestRunner::class)
class ArticleHistoryFragmentTest {

    @Before
    fun startStandIn() = CmsStandIn.start()

    @Test
    fun openedArticlesAreListedNewestFirstUntilCleared() {
        Prefs.setOnboardingShown()
        val main = AppHost.launch() as MainActivity
        val read = listOf("Storms expected to roll through Thursday evening", "Harbor Bridge to close for weekend repairs")
        read.forEach { title ->
            FeedScreen.tap(AppHost.shown<HomeFragment>(main).binding.feed.rvBlocks, title)
            val article = AppHost.follow(main, 1500)
            CmsStandIn.idleUntil { title in AppHost.screen(article) } // its header, once the article is loaded
            article.finish()
        }

        // Tab index 1 holds the Reading history entry. Waiting for llReadingHistory keeps the tap
        // below from running before that view exists.
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        CmsStandIn.idleUntil { main.findViewById<View>(R.id.llReadingHistory) != null }
        AppHost.tap(main, "Reading history")
        CmsStandIn.idleUntil { main.supportFragmentManager.fragments.any { it is ArticleHistoryFragment } }
        // single() fails the test if no history fragment was added, or more than one was.
        val history = main.supportFragmentManager.fragments.filterIsInstance<ArticleHistoryFragment>().single()
        AppHost.follow(main, 300)
        // Only TextViews whose text is one of the opened titles are kept, so other text in the
        // rows can't upset the order check. Opening A then B must give B, A.
        val titles = AppHost.views(history.binding.rvHistory).filterIsInstance<TextView>().map { it.text.toString() }.filter { it in read }
        assertEquals(read.reversed(), titles)

        history.binding.tvClear.performClick()
        AppHost.follow(main, 300)
        (AppHost.dialogs(history.childFragmentManager).single() as DialogSimpleMessage).binding.bYes.performClick()
        AppHost.follow(main, 300)
        // An item count of 0 together with the empty-list label being shown confirms that the
        // clear reached both the adapter and the screen.
        assertEquals(0, history.binding.rvHistory.adapter!!.itemCount)
        assertTrue(history.binding.tvEmptyList.isShown)
    }
}
