package com.callavia.android.feed

import android.os.Looper
import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.articledetail.ArticleDetailActivity
import com.callavia.android.db.Prefs
import com.callavia.android.feed.fragments.HomeFragment
import com.callavia.android.feed.model.Card
import com.callavia.android.mainactivity.MainActivity
import com.callavia.android.search.model.SearchItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.time.Duration
import java.util.Locale
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The home tab shows the home section's blocks from the stand-in; its refresh reloads them; a card opens its asset
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    @Before
    fun startStandIn() = CmsStandIn.start()

    @Test
    fun homeShowsTheBlocksReloadsThemAndOpensACard() {
        Prefs.setOnboardingShown()
        val main = AppHost.launch() as MainActivity
        // Exactly one HomeFragment is expected after launch; single() fails otherwise.
        val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

        val texts = FeedScreen.texts(home.binding.feed.rvBlocks)
        // breaking news, pinned content, the feature, the headline list, a slider, an opinion grid, the utility blocks
        listOf("BREAKING LIVE", "Editor's Pick", "Inside the new downtown transit plan", "Top Story", "Latest",
            "Harbor Bridge to close for weekend repairs", "Sports >", "Letter: Keep the library open on Sundays",
            "Got a news tip?", "Enter the fall photo contest").forEach { assertTrue("$it in $texts", texts.any { t -> t.startsWith(it) }) }

        // the feed's refresh (a pull, or every 5 minutes) loads the main config again; a pull can't end here: Robolectric
        // runs the spinner's animation but not the view's end-of-animation call that hands the pull to the app
        val loads = CmsStandIn.requestPaths().count { it == "/nowapp/index.json" }
        // Advancing the clock five minutes fires the periodic refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5))
        CmsStandIn.idleUntil { CmsStandIn.requestPaths().count { it == "/nowapp/index.json" } > loads && !home.binding.feed.swRefresh.isRefreshing }
        CmsStandIn.idleUntil { FeedScreen.texts(home.binding.feed.rvBlocks).contains("Top Story") } // the reloaded feed, drawn

        FeedScreen.tap(home.binding.feed.rvBlocks, "Harbor Bridge to close for weekend repairs")
        // The started intent is checked; the article screen itself is not run.
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ArticleDetailActivity::class.java.name, opened.component!!.className)
        // The card passes its asset id under ARTICLE_ID.
        assertEquals("a0000002-c0de-11ef-9a00-000000000002", opened.getStringExtra(ArticleDetailActivity.ARTICLE_ID))
    }

    @Test
    fun storyDatesWithEnglishNamesParseOnADeviceInAnotherLanguage() {
        val deviceLocale = Locale.getDefault()
        // With a German default locale, parsing English day and month names works only if the
        // parser does not use the default locale.
        Locale.setDefault(Locale.GERMANY)
        try {
            val pubDate = "Tue, 10 Dec 2024 14:30:00 GMT" // as the site sends it
            // Both models must give the same epoch milliseconds for the one string.
            assertEquals(1733841000000L, Card(pubDate = pubDate).date.time)
            assertEquals(1733841000000L, SearchItem(updateTime = pubDate).date.time)
        } finally {
            // Restoring the default locale keeps later tests in this JVM from running under
            // German.
            Locale.setDefault(deviceLocale)
        }
    }
}
