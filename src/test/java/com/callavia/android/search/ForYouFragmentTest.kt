/*
 * Checks the For You tab after the topic sections and a followed author are set in Prefs before
 * launch. The private helpers wait for ForYouFragment's progress bar to hide, scroll the list, and
 * read titles from the bound row view holders, because rows exist only once they are laid out. The
 * test checks the topic stories and the followed-author row. It then checks that the more link at
 * the tail opens FragmentForYouSection with the next page.
 */
package com.callavia.android.search

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.R
import com.callavia.android.db.Prefs
import com.callavia.android.feed.FeedScreen
import com.callavia.android.mainactivity.MainActivity
import com.callavia.android.search.adapter.ForYouAdapter
import com.callavia.android.search.ui.ForYouFragment
import com.callavia.android.search.ui.FragmentForYouSection
import com.callavia.android.search.viewholder.ForYouNoPreviewHolder
import com.callavia.android.search.viewholder.ForYouPreviewHolder
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// For You lists the stand-in's stories of the picked topics and followed authors, and shows more of them
@RunWith(RobolectricTestRunner::class)
class ForYouFragmentTest {

    @Before
    fun startStandIn() = CmsStandIn.start()

    // The feed's story rows, without the daily top five and the other rows
    private fun stories(feed: RecyclerView) = (0 until feed.childCount).map { feed.getChildViewHolder(feed.getChildAt(it)) }
        .filter { it is ForYouPreviewHolder || it is ForYouNoPreviewHolder }.map { it.itemView.findViewById<TextView>(R.id.titleTextView).text.toString() }

    private fun MainActivity.scroll(list: RecyclerView, position: Int) {
        // scrollToPosition only asks for a position; following the activity for 500 ms lets a
        // layout pass bind the rows there.
        list.scrollToPosition(position)
        AppHost.follow(this, 500)
    }

    // The For You feed once its stories are loaded, from its top
    private fun MainActivity.feed(): RecyclerView {
        // The as? cast gives null while another fragment is in frMain, and null is not false, so
        // the wait goes on until ForYouFragment is shown and its progress bar has hidden.
        CmsStandIn.idleUntil { (supportFragmentManager.findFragmentById(R.id.frMain) as? ForYouFragment)?.binding?.progressBar?.isShown == false }
        val feed = (supportFragmentManager.findFragmentById(R.id.frMain) as ForYouFragment).binding.rvForYou
        // Scrolling back to 0 on each poll keeps the first rows bound, and more than three
        // children means the list has filled past its first few rows.
        CmsStandIn.idleUntil { feed.scrollToPosition(0); feed.childCount > 3 }
        return feed
    }

    private fun MainActivity.tap(list: RecyclerView, viewId: Int) =
        list.findContainingItemView(AppHost.views(list).first { it.id == viewId })!!.performClick()

    @Test
    fun feedOfPickedTopicsAndAuthorsShowsMore() {
        // Setting the shown flag before launch skips onboarding, so launch lands on MainActivity.
        Prefs.setOnboardingShown()
        Prefs.setForYouSections(listOf("news", "local", "sports", "opinion"))
        Prefs.followAuthor("b0000002-c0de-11ef-9a00-000000000002")
        val main = AppHost.launch() as MainActivity
        // Tab index 2 is the For You tab.
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        val feed = main.feed()
        assertTrue(stories(feed).containsAll(listOf("City Council approves riverfront park expansion", "Storms expected to roll through Thursday evening")))

        // the followed author's stories (Marcus Lee), oldest first
        val row = (0 until feed.adapter!!.itemCount).first { feed.adapter!!.getItemViewType(it) == ForYouAdapter.TYPE_AUTHORS }
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so each poll
        // scrolls again until the authors row is bound and shown.
        CmsStandIn.idleUntil { main.scroll(feed, row); feed.findViewHolderForAdapterPosition(row)?.itemView?.isShown == true }
        val authors = feed.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<RecyclerView>(R.id.rvFollowedAuthors)
        assertEquals("River Hawks sign veteran goaltender", FeedScreen.titles(authors).first())

        // more than the 16 first stories: "show more" opens the topic's next page
        main.scroll(feed, feed.adapter!!.itemCount - 1)
        // The scroll to the last adapter position just before this puts the more link among the
        // bound views, where the tap can find it.
        main.tap(feed, R.id.tvMore)
        CmsStandIn.idleUntil { main.supportFragmentManager.findFragmentById(R.id.frMain) is FragmentForYouSection }
        val more = main.supportFragmentManager.findFragmentById(R.id.frMain) as FragmentForYouSection
        // Waits for the section list's first rows before its titles are read.
        CmsStandIn.idleUntil { more.binding.rvSection.childCount > 0 }
        assertEquals("Recommended", more.binding.tvTitle.text.toString())
        val nextPage = FeedScreen.titles(more.binding.rvSection)
        assertEquals("Callavia High robotics team heads to the state finals", nextPage.last())
        // A story from the first page is absent, so the section shows the next page and not the
        // first one again.
        assertFalse(nextPage.contains("City Council approves riverfront park expansion"))
    }
}
