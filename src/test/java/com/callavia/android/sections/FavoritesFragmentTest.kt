/*
 * Adds favourite sections in FavoritesFragment and reads the section slider on Home and For You,
 * then again after a new launch. The shown helper selects a tab and returns the fragment AppHost
 * finds shown, so each check runs on that tab's own screen.
 */
package com.callavia.android.sections

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.R
import com.callavia.android.db.Prefs
import com.callavia.android.feed.FeedScreen
import com.callavia.android.feed.fragments.HomeFragment
import com.callavia.android.mainactivity.MainActivity
import com.callavia.android.search.ui.ForYouFragment
import com.callavia.android.sections.fragments.FavoritesFragment
import com.callavia.android.sections.fragments.SectionsFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The favourite sections picked, in the order picked, make the section slider of Home and For You, and stay
@RunWith(RobolectricTestRunner::class)
class FavoritesFragmentTest {

    @Before
    fun startStandIn() = CmsStandIn.start()

    private inline fun <reified T : Fragment> shown(main: MainActivity, tab: Int): T {
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(tab)!!.select()
        return AppHost.shown<T>(main)
    }

    @Test
    fun pickedFavoritesMakeTheSliderInTheirOrderAfterARestartToo() {
        Prefs.setOnboardingShown()
        Prefs.setForYouSections(listOf("news", "local", "sports"))
        val main = AppHost.launch() as MainActivity

        shown<SectionsFragment>(main, 1)
        AppHost.tap(main, "Click to add favorite sections")
        val favorites = AppHost.shown<FavoritesFragment>(main)
        for (section in listOf("Sports", "News")) {
            // single fails the test if the label is missing from the available rows or appears
            // there twice.
            val name = AppHost.views(favorites.binding.rvAvailable).single { it is TextView && it.text == section }
            (name.parent as View).findViewById<View>(R.id.bAdd).performClick()
            // Settling after each add keeps the two adds apart, so the picked order is Sports,
            // then News.
            FeedScreen.settle()
        }
        // Remove labels in the selected rows are dropped, so only section names are compared.
        assertEquals(listOf("Sports", "News"), FeedScreen.shown(favorites.binding.rvSelected).filter { it != "Remove" })

        // Headlines leads the slider, followed by the favourites in the order they were added.
        assertEquals(listOf("Headlines", "Sports", "News"), FeedScreen.shown(shown<HomeFragment>(main, 0).binding.rvTopics))
        assertEquals(listOf("Headlines", "Sports", "News"), FeedScreen.shown(shown<ForYouFragment>(main, 2).binding.rvTopics))

        val restarted = AppHost.launch() as MainActivity
        // A new launch still shows the same slider, so the favourites are kept.
        assertEquals(listOf("Headlines", "Sports", "News"), FeedScreen.shown(shown<HomeFragment>(restarted, 0).binding.rvTopics))
    }
}
