/*
 * Calls SearchRepositoryImpl directly over a Volley queue while CmsStandIn, started before each
 * test, answers. The call helper runs a suspend block through CmsStandIn.call and unwraps its
 * result, so any failure is rethrown and fails the test.
 */
package com.callavia.android.search

import com.android.volley.toolbox.Volley
import com.callavia.android.CmsStandIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Search and author profiles as the app asks for them (Volley, editorial/search, user/get_public_profile) and parses them
@RunWith(RobolectricTestRunner::class)
class SearchRepositoryImplTest {
    /**
     * Built for each test instance, with the Robolectric application as the queue's context.
     */
    private val repository = SearchRepositoryImpl(Volley.newRequestQueue(RuntimeEnvironment.getApplication()))

    @Before
    fun startStandIn() = CmsStandIn.start()

    private fun <T> call(block: suspend () -> T): T = CmsStandIn.call(block).getOrThrow()

    @Test
    fun queryFindsTheMatchingAssetsAndTheTypeFilterNarrowsThem() {
        // the params SearchViewModel sends: q, sd, o, and t when a type is picked
        val all = call { repository.searchItems(mapOf("q" to "riverfront", "sd" to "desc", "o" to "0")) }
        assertEquals(6, all.total)
        // The limit of 25 comes back from the response even though the params sent carry no limit.
        assertEquals(25, all.limit)

        val videos = call { repository.searchItems(mapOf("q" to "riverfront", "sd" to "desc", "o" to "0", "t" to "video")) }
        // Adding t narrows the same query from 6 matches to 1.
        assertEquals(1, videos.total)
        assertEquals(listOf("Council meeting recap in 90 seconds"), videos.items.map { it.title })
    }

    @Test
    fun authorPublicProfileAndTheirItems() {
        val author = call { repository.getAuthor("b0000002-c0de-11ef-9a00-000000000002") }
        assertEquals("mlee", author.screenName)
        assertEquals("Marcus", author.firstName)
        assertEquals("Lee", author.lastName)
        assertEquals("Marcus Lee, Sports Editor", author.byline)
        // The id taken from the parsed profile is the one used for the items call.
        assertEquals(3, call { repository.getAuthorItems(author.id) }.total)
    }
}
