/*
 * Loads articles through ArticleDetailRepositoryImpl against CmsStandIn and checks the parsed
 * fields of a published article and the error returned for a draft. CmsStandIn.call wraps each
 * repository call and returns a Kotlin Result. getOrThrow then makes a failed load fail the test,
 * and exceptionOrNull lets the test inspect the error instead.
 */
package com.callavia.android.articledetail

import com.callavia.android.CmsStandIn.call
import com.android.volley.VolleyError
import com.android.volley.toolbox.Volley
import com.callavia.android.CmsStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// An article as the app loads it (Volley, editorial/get) and reads it (parseArticle), from stubs/cms/data/assets.json
@RunWith(RobolectricTestRunner::class)
class ArticleDetailRepositoryImplTest {
    /**
     * The repository runs on a real Volley queue built on the Robolectric application, so its
     * requests go to whatever CmsStandIn.start set up.
     */
    private val repository = ArticleDetailRepositoryImpl(Volley.newRequestQueue(RuntimeEnvironment.getApplication()))

    /**
     * Runs before each test, so every repository call below finds CmsStandIn started.
     */
    @Before
    fun startStandIn() = CmsStandIn.start()


    @Test
    fun articleByIdCarriesItsFieldsAndAnUnpublishedOneIsAnError() {
        // getOrThrow rethrows a failed load, so a missing or unparsable article fails here rather
        // than at a field check.
        val article = call { repository.getArticle("a0000001-c0de-11ef-9a00-000000000001") }.getOrThrow()

        assertEquals("City Council approves riverfront park expansion", article.title)
        assertEquals("By Dana Whitfield", article.byline)
        assertEquals(listOf("local"), article.sectionTags)
        assertEquals(listOf("city council", "parks", "riverfront", "breaking"), article.keywords)
        assertEquals(listOf("breaking"), article.flags)
        // Only the authors' screen names are compared, so other author fields can change without
        // breaking this check.
        assertEquals(listOf("dwhitfield"), article.authors.map { it.screenName })
        // contains rather than equals: only the image's file name is checked, whatever host or
        // path comes before it.
        assertTrue(article.previewImage.contains("/riverfront-park.jpg"))

        // the draft (published: false) is not served to the app's published_only request
        assertTrue(call { repository.getArticle("a0000011-c0de-11ef-9a00-000000000011") }.exceptionOrNull() is VolleyError)
    }
}
