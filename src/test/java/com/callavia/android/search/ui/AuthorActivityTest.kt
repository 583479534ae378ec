package com.callavia.android.search.ui

import android.os.Parcel
import com.callavia.android.AppHost
import com.callavia.android.CmsStandIn
import com.callavia.android.R
import com.callavia.android.articledetail.ArticleDetailActivity
import com.callavia.android.db.Prefs
import com.callavia.android.feed.FeedScreen
import com.callavia.android.mainactivity.MainActivity
import com.callavia.android.search.model.Author
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The author in an article opens the author page with the public profile and the author's stories; following is remembered
@RunWith(RobolectricTestRunner::class)
class AuthorActivityTest {

    @Before
    fun startStandIn() = CmsStandIn.start()

    @Test
    fun articleAuthorOpensTheirPageWhereFollowingIsKept() {
        Prefs.setOnboardingShown()
        val main = AppHost.launch() as MainActivity
        FeedScreen.tap(main.findViewById(R.id.rvBlocks), "Storms expected to roll through Thursday evening")
        val article = AppHost.follow(main, 1500) as ArticleDetailActivity
        CmsStandIn.idleUntil { "By Dana Whitfield" in AppHost.screen(article) }
        FeedScreen.tap(article.binding.rvContent, "Dana Whitfield") // the author box, read down to below the story
        val page = AppHost.follow(article, 1500) as AuthorActivity
        CmsStandIn.idleUntil { "Maple Street bakery marks 50 years of sourdough" in AppHost.screen(page) }

        val screen = AppHost.screen(page)
        // the byline comes from the public profile (E21); the stories are Dana's, not the sports editor's
        listOf("Dana Whitfield", "Dana Whitfield, Staff Writer", "Harbor Bridge to close for weekend repairs").forEach { assertTrue(it, it in screen) }
        assertFalse("Wildcats rally late to win conference opener" in screen)

        assertEquals("Follow", page.binding.tvFollow.text.toString())
        page.binding.tvFollow.performClick()
        assertEquals("Following", page.binding.tvFollow.text.toString())
        page.finish()
        AppHost.tap(article, "Dana Whitfield")
        val again = AppHost.follow(article, 1500) as AuthorActivity
        assertEquals("Following", again.binding.tvFollow.text.toString())
        again.binding.tvFollow.performClick()
        assertFalse(Prefs.isAuthorFollowed("b0000001-c0de-11ef-9a00-000000000001"))

        // the page's author crosses a parcel (a page restored by the system) with no last name too
        val parcel = Parcel.obtain()
        val noLastName = Author(id = "b0000009", firstName = "Dana", lastName = null)
        noLastName.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(noLastName, Author.createFromParcel(parcel))
    }
}
