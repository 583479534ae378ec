/*
 * Runs search from the Sections tab against the assets CmsStandIn serves. The first test covers
 * the matching titles, the type chips, the default date range, a changed query, and the filter
 * sheet's sort and end date with the count line. The second covers a blank query that is not
 * submitted, a query with no match, and a recreation with the filter sheet open. results clears
 * tvCount before each submit and waits for it to refill with loading finished, so every listing it
 * reads comes from the search just run.
 */
package com.callavia.android.search

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.R
import com.callavia.android.db.Prefs
import com.callavia.android.feed.FeedScreen
import com.callavia.android.mainactivity.MainActivity
import com.callavia.android.search.ui.DialogSearchFilters
import com.callavia.android.search.ui.SearchFragment
import com.callavia.android.sections.fragments.SectionsFragment
import com.google.android.material.tabs.TabLayout
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

// A query typed in the Sections screen lists the matching assets of the stand-in; type, dates and sort narrow them
@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {
    /**
     * Set anew before each test by openSections.
     */
    private lateinit var main: MainActivity

    @Before
    fun openSections() {
        CmsStandIn.start()
        Prefs.setOnboardingShown()
        main = AppHost.launch() as MainActivity
        main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        // The switch to tab 1 is confirmed by the fragment in frMain, not by the tab itself.
        CmsStandIn.idleUntil { screen is SectionsFragment }
    }

    /**
     * A getter, so it reads whichever fragment is in frMain now; the tests expect this to change
     * from SectionsFragment to SearchFragment.
     */
    private val screen get() = main.supportFragmentManager.findFragmentById(R.id.frMain)

    private fun openSearch(query: String): SearchFragment {
        (screen as SectionsFragment).binding.searchView.setQuery(query, true)
        CmsStandIn.idleUntil { screen is SearchFragment }
        return screen as SearchFragment
    }

    // Does what submits a search (none: the one running), waits for its count and gives the titles listed
    private fun SearchFragment.results(submit: (() -> Unit)? = null): List<String> {
        // Clearing the count first keeps the wait below from passing on the previous search's
        // text.
        submit?.let { binding.tvCount.text = ""; it() }
        // isLoading must be exactly false; null does not count as done.
        CmsStandIn.idleUntil { binding.tvCount.text.isNotEmpty() && viewModel.isLoading.value == false }
        return FeedScreen.titles(binding.rvSearchItems)
    }

    private fun tap(list: RecyclerView, label: String) =
        list.findContainingItemView(AppHost.views(list).first { it is TextView && it.text == label })!!.performClick()

    @Test
    fun queryListsTheMatchesWhichTypeDatesAndSortNarrow() {
        val search = openSearch("riverfront")
        assertEquals(listOf("City Council approves riverfront park expansion", "Editorial: The riverfront plan deserves a patient budget"),
            search.results())
        // The Videos chip narrows the riverfront matches to their one video.
        assertEquals(listOf("Council meeting recap in 90 seconds"), search.results { tap(search.binding.rvAssetTypes, "Videos") })

        // articles within the config's default date range (one year): the 400-day-old one is left out
        search.results { tap(search.binding.rvAssetTypes, "Articles") }
        // Changing the query keeps the Articles type, so "school" gives five articles within the
        // date range.
        assertEquals(5, search.results { search.binding.searchView.setQuery("school", true) }.size)

        search.binding.ivFilters.performClick()
        // The sheet is a child of the search fragment, tagged "dialog".
        CmsStandIn.idleUntil { search.childFragmentManager.findFragmentByTag("dialog") is DialogSearchFilters }
        val filters = search.childFragmentManager.findFragmentByTag("dialog") as DialogSearchFilters
        // Two option clicks, then tvTo, which opens the date picker read below.
        filters.binding.tvTitle.performClick()
        filters.binding.tvAscending.performClick()
        filters.binding.tvTo.performClick()
        // End date one week back; Calendar carries into the month and year when needed, so on the
        // 3rd of a month it gives a day in the month before.
        val weekAgo = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -7) }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            updateDate(weekAgo.get(Calendar.YEAR), weekAgo.get(Calendar.MONTH), weekAgo.get(Calendar.DAY_OF_MONTH))
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Three articles, in A-to-Z title order.
        assertEquals(listOf("Eastfield Elementary opens its new library wing", "School board adopts a later start for high schools",
            "Teachers of the year honored at awards night"), search.results { filters.binding.bSearch.performClick() })
        assertEquals("3 results found, 3 shown", search.binding.tvCount.text.toString())
    }

    @Test
    fun emptyQueryIsNotSubmittedAndNoMatchShowsNoResults() {
        (screen as SectionsFragment).binding.searchView.setQuery("  ", true)
        // A short follow gives a submitted search time to switch screens.
        AppHost.follow(main, 500)
        // A blank query leaves the Sections screen in place.
        assertTrue(screen is SectionsFragment)

        val search = openSearch("zeppelin")
        assertEquals(emptyList<String>(), search.results())
        // With zero matches the count line has no "shown" part.
        assertEquals("0 results found", search.binding.tvCount.text.toString())

        // the filters, open when the screen is recreated, come back with the query
        search.binding.ivFilters.performClick()
        CmsStandIn.idleUntil { search.childFragmentManager.findFragmentByTag("dialog") is DialogSearchFilters }
        val recreated = AppHost.recreate(main) as MainActivity
        val restored = AppHost.shown<SearchFragment>(recreated)
        // Waits for the restored sheet's view so its binding can be read.
        CmsStandIn.idleUntil { (restored.childFragmentManager.findFragmentByTag("dialog") as? DialogSearchFilters)?.view != null }
        // The restored sheet's query field holds the query searched before the recreation.
        assertEquals("zeppelin", (restored.childFragmentManager.findFragmentByTag("dialog") as DialogSearchFilters).binding.etQuery.text.toString())
    }
}
