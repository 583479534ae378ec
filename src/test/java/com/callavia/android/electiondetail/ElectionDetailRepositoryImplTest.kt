/*
 * Fetches one race's stats through ElectionDetailRepositoryImpl on a Volley queue and checks the
 * parsed type, title, description and preview size. getOrThrow makes a failed load fail the test
 * before any field check.
 */
package com.callavia.android.electiondetail

import com.android.volley.toolbox.Volley
import com.callavia.android.CmsStandIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// A race's detail (editorial/get by the race id) read by parseElectionStats
@RunWith(RobolectricTestRunner::class)
class ElectionDetailRepositoryImplTest {
    private val repository = ElectionDetailRepositoryImpl(Volley.newRequestQueue(RuntimeEnvironment.getApplication()))

    @Before
    fun startStandIn() = CmsStandIn.start()

    @Test
    fun electionStatsOfTheMayorRace() {
        val stats = CmsStandIn.call { repository.getElectionStats("f0000001-c0de-11ef-9a00-000000000001") }.getOrThrow()

        // The three strings are compared as one list, so a failure prints all of them at once.
        assertEquals(listOf("election", "Callavia Mayor", "Nonpartisan race for a four-year term."),
            listOf(stats.type, stats.title, stats.description))
        // Width and height are compared as a pair, so a swapped or missing dimension shows in one
        // message.
        assertEquals(1280 to 720, stats.previewWidth to stats.previewHeight)
    }
}
