/*
 * Signs Sam in through UserRepositoryImpl and takes the auth token from the login response. That
 * token goes into each BookmarkRepositoryImpl call on the same Volley queue. The test saves an
 * article, reads the list names and the articles list, then deletes the article and reads again,
 * so each step depends on the state the step before it left in CmsStandIn.
 */
package com.callavia.android.sections

import com.android.volley.toolbox.Volley
import com.callavia.android.CmsStandIn
import com.callavia.android.db.model.Bookmark
import com.callavia.android.user.UserRepositoryImpl
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// A signed-in reader's saved list synced through assetlist/* (stubs/cms/data/users.json: Sam has one saved article)
@RunWith(RobolectricTestRunner::class)
class BookmarkRepositoryImplTest {
    private val queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication())
    private val repository = BookmarkRepositoryImpl(queue)

    @Before
    fun startStandIn() = CmsStandIn.start()

    private fun <T> call(block: suspend () -> T): T = CmsStandIn.call(block).getOrThrow()

    @Test
    fun addedAssetIsListedAndRemovedAgain() {
        val login = call { UserRepositoryImpl(queue).authenticateUser("sam.reed@news.example", "Subscr1be!") }
        // The token is read from authtoken.value in the login JSON; if either key is missing, the
        // test fails here.
        val token = JsonParser.parseString(login).asJsonObject["authtoken"].asJsonObject["value"].asString
        val saved = "a0000007-c0de-11ef-9a00-000000000007"
        val bookmark = Bookmark("a0000002-c0de-11ef-9a00-000000000002", "Harbor Bridge to close for weekend repairs", null, null, "article", null)

        call { repository.saveBookmark(bookmark, token) }
        // Saving an article adds no list, so the names stay articles and videos.
        assertEquals(listOf("articles", "videos"), call { repository.getBookmarkLists(token) })
        val assets = call { repository.getBookmarkAssets("articles", token) }
        // The article already saved comes first and the new one follows it.
        assertEquals(listOf(saved, bookmark.id), assets.map { it.id })
        assertEquals("Harbor Bridge to close for weekend repairs", assets[1].title)

        call { repository.deleteBookmark(bookmark, token) }
        // After the delete, only the article that was there before is left.
        assertEquals(listOf(saved), call { repository.getBookmarkAssets("articles", token) }.map { it.id })
    }
}
