package com.callavia.android.articledetail

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.R
import com.callavia.android.articledetail.viewholders.ArticleHeaderViewHolder
import com.callavia.android.db.Prefs
import com.callavia.android.feed.FeedScreen
import com.callavia.android.mainactivity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// A home card opens its article: header with lead image, body, embeds, author and related list; text size and next
@RunWith(RobolectricTestRunner::class)
class ArticleDetailActivityTest {

    @Before
    fun startStandIn() = CmsStandIn.start()

    @Test
    fun homeCardOpensTheFreeArticleWhoseTextSizeAndNextButtonsWork() {
        Prefs.setOnboardingShown()
        val main = AppHost.launch() as MainActivity
        FeedScreen.tap(main.findViewById(R.id.rvBlocks), "Storms expected to roll through Thursday evening")
        val article = AppHost.follow(main, 1500) as ArticleDetailActivity
        CmsStandIn.idleUntil { "Be ready: charge your phone" in AppHost.screen(article) }

        val screen = FeedScreen.texts(article.binding.rvContent).joinToString("\n") // the story read down to its end
        listOf("ALERT", "By Dana Whitfield", "Forecasters expect a line of strong storms", "quarter-sized hail",
            "Be ready: charge your phone", "City Hall Reporter").forEach { assertTrue(it, it in screen) }
        // the lead image is the article's one child image, loaded into the header
        val header = article.binding.rvContent.findViewHolderForAdapterPosition(0) as ArticleHeaderViewHolder
        CmsStandIn.idleUntil { header.binding.childCover.binding.tvChildByline.text.isNotEmpty() }
        assertEquals("Lena Park, Staff Photographer", header.binding.childCover.binding.tvChildByline.text.toString())
        assertTrue(header.binding.childCover.binding.ivThumb.isShown && header.binding.tvDate.text.isNotEmpty())
        assertEquals(View.GONE, article.binding.clRestricted.root.visibility)

        val body = texts(article).first { it.text.startsWith("Forecasters") }
        // a paragraph with no html markup is its text alone
        assertEquals("Forecasters expect a line of strong storms to reach Callavia County around 5 p.m. Thursday.", body.text.toString())
        val size = body.textSize
        article.binding.tvTextSize.performClick()
        CmsStandIn.idleUntil { body.textSize > size }

        // at the end, the related list: the section's other stories
        article.binding.rvContent.scrollToPosition(article.binding.rvContent.adapter!!.itemCount - 1)
        CmsStandIn.idleUntil { "State lawmakers pass school funding overhaul" in AppHost.screen(article) }

        // opened from the five-card Latest block: the next button moves to the block's second asset
        assertEquals("1/5", article.binding.tvCount.text.toString())
        article.binding.ivNext.performClick()
        CmsStandIn.idleUntil { "Harbor Bridge to close for weekend repairs" in AppHost.screen(article) }
        assertEquals("2/5", article.binding.tvCount.text.toString())
    }

    private fun texts(activity: Activity) = AppHost.views(activity.window.decorView).filterIsInstance<TextView>()
}
