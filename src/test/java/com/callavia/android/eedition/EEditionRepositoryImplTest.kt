/*
 * Follows the e-edition chain through EEditionRepositoryImpl on a Volley queue. Each call takes
 * its id from the previous result: publications, then editions, then pages. Each Result is
 * unwrapped with getOrThrow, so any failed load fails the test at that step.
 */
package com.callavia.android.eedition

import com.android.volley.toolbox.Volley
import com.callavia.android.CmsStandIn
import com.callavia.android.eedition.model.Edition
import com.callavia.android.eedition.model.PageModel
import com.callavia.android.eedition.model.Publication
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The e-edition path: publications, then the publication's editions, then the edition's pages
@RunWith(RobolectricTestRunner::class)
class EEditionRepositoryImplTest {
    private val repository = EEditionRepositoryImpl(Volley.newRequestQueue(RuntimeEnvironment.getApplication()))

    @Before
    fun startStandIn() = CmsStandIn.start()

    @Test
    fun publicationEditionsAndPages() {
        val publications = CmsStandIn.call { repository.getPublications() }.getOrThrow()
        // Index 0 of each list is used, so an empty result throws here before any field is
        // checked.
        val editions = CmsStandIn.call { repository.getEditions(publications[0].id) }.getOrThrow()
        val pages = CmsStandIn.call { repository.getPages(editions[0].id) }.getOrThrow()

        assertEquals(listOf("The Callavia Daily"), publications.map { it.name })
        assertEquals(listOf("ed000001-c0de-11ef-9a00-000000000001"), editions.map { it.id })
        // Page labels are compared in the order the repository returned them.
        assertEquals(listOf("A1", "A2", "B1", "C6"), pages.map { it.page })
        // section is a list; this checks the third page's, the one labelled B1.
        assertEquals(listOf("sports"), pages[2].section)
    }
}
