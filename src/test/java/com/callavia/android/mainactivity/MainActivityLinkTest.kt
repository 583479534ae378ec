/*
 * Runs MainActivity under Robolectric, with content from CmsStandIn, and covers two ways a link
 * can arrive. A system ACTION_VIEW intent is resolved against the app's manifest filters and
 * launched. The test then checks which fragment fills frMain and waits for that section's content.
 * In-app links are posted on the default EventBus as a Pair keyed by LINK_DATA, and each one is
 * checked by the fragment or activity it produces. The Before step must run before any launch so
 * that onboarding is already marked as shown.
 */
package com.callavia.android.mainactivity

import android.content.Intent
import android.net.Uri
import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.R
import com.callavia.android.articledetail.ArticleDetailActivity
import com.callavia.android.base.LINK_DATA
import com.callavia.android.db.Prefs
import com.callavia.android.feed.fragments.SectionFeedFragment
import com.callavia.android.search.ui.TopicsListFragment
import com.callavia.android.user.ui.WebLoginActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// A deep link and the app's in-app links reach MainActivity's link handling and open their screens
@RunWith(RobolectricTestRunner::class)
class MainActivityLinkTest {

    @Before
    fun start() {
        // Started before any launch, because every screen the tests open reads its content through
        // it.
        CmsStandIn.start()
        Prefs.setOnboardingShown()
    }

    @Test
    fun deepLinkOpensTheSectionItsUniversalLinkingRuleNames() {
        val app = RuntimeEnvironment.getApplication()
        // setPackage limits resolution to this app's own activities, so resolveActivity picks the
        // target from its manifest filters and not from another installed handler.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://news.example/sports/")).setPackage(app.packageName)
        // the activity the manifest's intent filters give the link, as the system resolves it
        val main = AppHost.launch(link.setClassName(app, app.packageManager.resolveActivity(link, 0)!!.activityInfo.name)) as MainActivity

        // This is checked right after launch returns, with no wait, so the section fragment must
        // already be in frMain by then.
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.frMain) is SectionFeedFragment)
        // The section fragment alone is not enough: the wait ends only once a headline from that
        // section shows on screen.
        CmsStandIn.idleUntil { AppHost.screen(main).contains("Wildcats rally late to win conference opener") }
    }

    @Test
    fun inAppLinksOpenTopicsLoginAndStories() {
        val main = AppHost.launch() as MainActivity

        // Links reach MainActivity's handling through the default EventBus, posted as a Pair of
        // the LINK_DATA key and the URL.
        EventBus.getDefault().post(Pair(LINK_DATA, "https://news.example/selecttopics"))
        CmsStandIn.idleUntil { main.supportFragmentManager.findFragmentById(R.id.frMain) is TopicsListFragment }

        EventBus.getDefault().post(Pair(LINK_DATA, "https://news.example/login"))
        // The login link does not swap a fragment: it starts the web login activity, which
        // AppHost.follow returns.
        assertEquals(WebLoginActivity::class.java, AppHost.follow(main, 1000).javaClass)

        EventBus.getDefault().post(Pair(LINK_DATA, "https://news.example/story?asset=a0000002-c0de-11ef-9a00-000000000002"))
        val story = AppHost.follow(main)
        assertEquals(ArticleDetailActivity::class.java, story.javaClass)
        CmsStandIn.idleUntil { AppHost.screen(story).contains("Harbor Bridge to close for weekend repairs") }
        // The story opens as a separate activity, so the topics list opened by the first link is
        // still in frMain underneath.
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.frMain) is TopicsListFragment)
    }
}
