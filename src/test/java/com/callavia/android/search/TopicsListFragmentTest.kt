package com.callavia.android.search

import android.view.View
import android.widget.TextView
import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.R
import com.callavia.android.db.Prefs
import com.callavia.android.feed.FeedScreen
import com.callavia.android.mainactivity.MainActivity
import com.callavia.android.search.ui.ForYouFragment
import com.callavia.android.search.ui.TopicsListFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// For You without topics leads to the config's topic list; the topics switched on are kept and feed the tab
@RunWith(RobolectricTestRunner::class)
class TopicsListFragmentTest {

    @Before
    fun startStandIn() = CmsStandIn.start()

    /**
     * Tab 2 is For You.
     */
    private fun MainActivity.openForYou(): ForYouFragment {
        findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        CmsStandIn.idleUntil { supportFragmentManager.findFragmentById(R.id.frMain) is ForYouFragment }
        return supportFragmentManager.findFragmentById(R.id.frMain) as ForYouFragment
    }

    /**
     * This clicks the switch in the first row whose label matches exactly.
     */
    private fun TopicsListFragment.toggle(label: String) = binding.rvTopics.let { list ->
        list.findContainingItemView(AppHost.views(list).first { it is TextView && it.text == label })!!
            .findViewById<View>(R.id.switchSelect).performClick()
        // The switch change relayouts the list; the wait keeps the next toggle from finding rows
        // mid-layout.
        CmsStandIn.idleUntil { !list.isLayoutRequested }
    }

    @Test
    fun switchedOnTopicsAreKeptAndFeedForYou() {
        Prefs.setOnboardingShown()
        val main = AppHost.launch() as MainActivity
        main.openForYou().binding.bSelect.performClick()
        CmsStandIn.idleUntil { main.supportFragmentManager.findFragmentById(R.id.frMain) is TopicsListFragment }
        val topics = main.supportFragmentManager.findFragmentById(R.id.frMain) as TopicsListFragment

        // Toggling Business after Local leaves no business entry in the saved list below.
        topics.toggle("Local") // the section's switch: all of Local
        topics.toggle("Pro")
        topics.toggle("Business")
        assertEquals(listOf("local", "local/schools", "sports/pro"), Prefs.forYouSections)

        // A fresh launch proves the switched-on topics were stored, not just held by the screen.
        val forYou = (AppHost.launch() as MainActivity).openForYou()
        CmsStandIn.idleUntil { forYou.binding.rvForYou.childCount > 3 }
        assertFalse(forYou.binding.llPlaceholder.isShown)
        val titles = FeedScreen.texts(forYou.binding.rvForYou)
        assertTrue(titles.toString(), titles.containsAll(listOf("Harbor Bridge to close for weekend repairs", "River Hawks sign veteran goaltender")))
        // This story is not in the switched-on topics, so it must not appear.
        assertFalse(titles.contains("Storms expected to roll through Thursday evening"))
    }
}
