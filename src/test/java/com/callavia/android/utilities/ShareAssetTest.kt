/*
 * Opens an article from the home feed, taps its share button and checks that the started chooser
 * wraps a send intent carrying the story's title and its site URL.
 */
package com.callavia.android.utilities

import android.content.Intent
import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.R
import com.callavia.android.articledetail.ArticleDetailActivity
import com.callavia.android.db.Prefs
import com.callavia.android.feed.FeedScreen
import com.callavia.android.mainactivity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The article's share button starts the system chooser with the asset's title and URL
@RunWith(RobolectricTestRunner::class)
class ShareAssetTest {

    @Before
    fun startStandIn() = CmsStandIn.start()

    @Test
    fun shareButtonStartsAChooserWithTitleAndUrl() {
        Prefs.setOnboardingShown()
        val main = AppHost.launch() as MainActivity
        FeedScreen.tap(main.findViewById(R.id.rvBlocks), "Storms expected to roll through Thursday evening")
        val article = AppHost.follow(main, 1500) as ArticleDetailActivity
        // The share button is used only after the body text is on screen, so the asset's data has
        // loaded by then.
        CmsStandIn.idleUntil { "Forecasters expect" in AppHost.screen(article) }

        article.binding.ivShare.performClick()
        // The chooser is read from the application's record of started activities.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("Storms expected to roll through Thursday evening", send.getStringExtra(Intent.EXTRA_SUBJECT))
        // The URL ends with the asset id, which is the same id PaywallTest builds as id(4).
        assertEquals("https://site.sample.example/news/storms-expected-to-roll-through-thursday-evening/article_a0000004-c0de-11ef-9a00-000000000004.html",
            send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
