/*
 * Saves search results with their save buttons, then checks BookmarksFragment, Room through DbUtil
 * and, when signed in, the server list read through the app's BookmarkRepository. Setup skips
 * onboarding and launches MainActivity. The helpers open Sections, submit a search, tap a result's
 * save button, and open the Saved screen once its progress bar hides. The first test stays signed
 * out. The second saves once before signing Sam in through UserViewModel and once after, then
 * checks that the screen and the server both hold the local and server entries.
 */
package com.callavia.android.sections

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.R
import com.callavia.android.db.DbUtil
import com.callavia.android.db.Prefs
import com.callavia.android.di.AppModule
import com.callavia.android.mainactivity.MainActivity
import com.callavia.android.search.ui.SearchFragment
import com.callavia.android.sections.fragments.BookmarksFragment
import com.callavia.android.sections.fragments.SectionsFragment
import com.callavia.android.user.UserProfile
import com.callavia.android.user.UserViewModel
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The save button of a search result keeps the asset in Room and the Saved screen lists it until it is unsaved;
// signed in, saves and removals go to the reader's saved lists on the stand-in (assetlist/*)
@RunWith(RobolectricTestRunner::class)
class BookmarksFragmentTest {
    private lateinit var main: MainActivity
    /**
     * The title serves both as the row label to find and as the expected Saved entry.
     */
    private val harbor = "Harbor Bridge to close for weekend repairs"

    @Before
    fun launch() {
        CmsStandIn.start()
        Prefs.setOnboardingShown()
        main = AppHost.launch() as MainActivity
    }

    private val screen get() = main.supportFragmentManager.findFragmentById(R.id.frMain)

    private fun sections(): SectionsFragment {
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        CmsStandIn.idleUntil { screen is SectionsFragment }
        return screen as SectionsFragment
    }

    /**
     * Returns the row holding a text view equal to the title; the !! fails the test when the title
     * is not among the bound views.
     */
    private fun RecyclerView.row(title: String) = findContainingItemView(AppHost.views(this).first { it is TextView && it.text == title })!!

    /**
     * Only bound rows are read, in view order, by their titleTextView.
     */
    private fun RecyclerView.titles() = AppHost.views(this).filter { it.id == R.id.titleTextView }.map { (it as TextView).text.toString() }

    // Searches from the Sections screen and taps the save button of the result with that title
    private fun saveFromSearch(query: String, title: String) {
        sections().binding.searchView.setQuery(query, true)
        // The as? cast and ?: 0 keep the wait polling while Sections is still in frMain or the
        // results have no rows yet.
        CmsStandIn.idleUntil { (screen as? SearchFragment)?.binding?.rvSearchItems?.childCount ?: 0 > 0 }
        (screen as SearchFragment).binding.rvSearchItems.row(title).findViewById<View>(R.id.saveButton).performClick()
    }

    private fun openSaved(): BookmarksFragment {
        sections()
        // Saved is reached by tapping its label on the Sections screen.
        AppHost.tap(main, "Saved")
        CmsStandIn.idleUntil { (screen as? BookmarksFragment)?.binding?.progressBar?.isShown == false }
        return screen as BookmarksFragment
    }

    @Test
    fun savedResultIsListedUntilUnsaved() {
        saveFromSearch("harbor", harbor)
        assertTrue(DbUtil.isBookmarked("a0000002-c0de-11ef-9a00-000000000002"))

        val saved = openSaved()
        assertEquals(listOf(harbor), saved.binding.rvBookmarks.titles())
        saved.binding.rvBookmarks.row(harbor).findViewById<View>(R.id.saveButton).performClick()
        // 300 ms lets the removal reach the list before its titles are read.
        AppHost.follow(main, 300)
        assertEquals(emptyList<String>(), saved.binding.rvBookmarks.titles())
        assertFalse(DbUtil.isBookmarked("a0000002-c0de-11ef-9a00-000000000002"))
        // Reopening Saved shows the empty-list view, so the removal also holds for a freshly
        // loaded screen.
        assertTrue(openSaved().binding.tvEmptyList.isShown)
    }

    @Test
    fun signedInSavesSyncWithTheServerListKeepingEarlierLocalOnes() {
        saveFromSearch("harbor", harbor) // before signing in: only in Room
        // Sign-in finishes asynchronously, so the wait below on isLoggedIn must pass before the
        // second save.
        ViewModelProvider(main)[UserViewModel::class.java].authenticate("sam.reed@news.example", "Subscr1be!", "test")
        CmsStandIn.idleUntil { UserProfile.isLoggedIn() }
        saveFromSearch("storms", "Storms expected to roll through Thursday evening")

        // the sync sends the earlier local save and brings the one kept on the server (Sam's editorial)
        val saved = openSaved()
        val editorial = "Editorial: The riverfront plan deserves a patient budget"
        val storms = "Storms expected to roll through Thursday evening"
        // Compared as sets, so only which titles appear is checked, not their order.
        assertEquals(setOf(editorial, storms, harbor), saved.binding.rvBookmarks.titles().toSet())
        val server = AppModule.getBookmarkRepository(main)
        // Each call reads the server's articles with the current token, which lets the wait below
        // poll the server.
        fun serverArticles() = CmsStandIn.call { server.getBookmarkAssets("articles", UserProfile.getAuthToken()) }.getOrThrow().map { it.title }.toSet()
        assertEquals(setOf(editorial, storms, harbor), serverArticles())

        saved.binding.rvBookmarks.row(harbor).findViewById<View>(R.id.saveButton).performClick()
        // Unsaving harbor must also remove it on the server; the wait ends once only the other two
        // are left there.
        CmsStandIn.idleUntil { serverArticles() == setOf(editorial, storms) }
        // The Videos row switches the list, and its one video was never saved in this test.
        saved.binding.rvAssetTypes.row("Videos").performClick()
        AppHost.follow(main, 300)
        assertEquals(listOf("Council meeting recap in 90 seconds"), saved.binding.rvBookmarks.titles())
    }
}
