/*
 * Fetches articles and related search results over HTTP by queuing Volley GET requests and turning
 * their callbacks into suspend functions. Each method builds a query URL, then suspends until the
 * listener parses the response string and resumes the coroutine with the model or with the parsing
 * exception. The continuation is also passed to VolleyGetRequest.
 */
package com.callavia.android.articledetail

import android.net.Uri
import android.util.Log
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.google.gson.JsonParser
import com.callavia.android.articledetail.model.Article
import com.callavia.android.search.model.Search
import com.callavia.android.utilities.network.VolleyGetRequest
import com.callavia.android.utilities.network.parseArticle
import com.callavia.android.utilities.network.parseSearchItems
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ArticleDetailRepositoryImpl @Inject constructor(
    private val requestQueue: RequestQueue
): ArticleDetailRepository {

    private val baseUrl = "https://newspaper.example/tncms/webservice/v1"

    override suspend fun getArticle(id: String): Article {
        // For id "42" this yields .../editorial/get/?id=42&app_content=true&published_only=true.
        val url = Uri.parse("${baseUrl}/editorial/get/")
            .buildUpon()
            .appendQueryParameter("id", id)
            .appendQueryParameter("app_content", "true")
            .appendQueryParameter("published_only", "true")
            .build()

        return suspendCoroutine { continuation ->
            val listener =  Response.Listener<String> { response ->
                Log.d("article", response)
                // A parse failure resumes with the exception, so the suspended caller gets an
                // error instead of waiting forever.
                try {
                    continuation.resume(parseArticle(response))
                }catch (e:Exception) {
                    continuation.resumeWithException(e)
                }
            }
            Log.d("url", url.toString())
            val request = VolleyGetRequest(url, continuation, listener)
            requestQueue.add(request)
        }
    }

    /**
     * The parameters here are renamed from the interface's sectionTags, id and count, and the
     * interface default of nine still applies.
     */
    override suspend fun getRelatedContent(
        keys: String,
        collectionID: String?,
        length: Int
    ): Search {
        val urlBuilder = Uri.parse("${baseUrl}/editorial/search/")
            .buildUpon()

        // With a collection id, the search is limited to that collection, and length is sent only
        // when positive, so 0 adds no "l". Without one, recommendations of the four listed types
        // are requested and length is ignored.
        if (collectionID != null) {
            urlBuilder
                .appendQueryParameter("col", collectionID)

            if (length > 0)
                urlBuilder.appendQueryParameter("l", length.toString())
        }else {
            urlBuilder
                .appendQueryParameter("recommend", "true")
                .appendQueryParameter("t", "article,video,audio,collection")
        }

        // Empty keys add no "c[]" filter at all.
        if (keys.isNotEmpty())
            urlBuilder.appendQueryParameter("c[]", keys)

        val url = urlBuilder.build()

        return suspendCoroutine { continuation ->
            val listener = Response.Listener<String> { response ->
                Log.d("related", response)
                try {
                    // asJsonObject throws if the body is not a JSON object, and the catch below
                    // reports that to the caller.
                    val json = JsonParser.parseString(response).asJsonObject
                    val search = parseSearchItems(json)
                    continuation.resume(search)
                }catch (e: Exception) {
                    continuation.resumeWithException(e)
                }
            }

            val request = VolleyGetRequest(url, continuation, listener)
            requestQueue.add(request)
        }
    }
}
