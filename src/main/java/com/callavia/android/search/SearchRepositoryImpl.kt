/*
 * Backs each repository call with an HTTP request queued on an injected Volley RequestQueue and
 * bridged to coroutines with suspendCoroutine. Every method builds a URL under one web-service
 * root and queues a GET or POST request that carries the continuation and a listener. It then
 * suspends until the listener runs. The listener parses the body with Gson, converts it with
 * parseSearchItems or parseAuthor, and resumes the caller with the result. If parsing throws, it
 * resumes the caller with that exception, so a malformed body fails at the caller's suspension
 * point.
 */
package com.callavia.android.search

import android.net.Uri
import android.util.Log
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.google.gson.JsonParser
import com.callavia.android.db.Prefs
import com.callavia.android.search.model.Author
import com.callavia.android.search.model.Search
import com.callavia.android.utilities.network.VolleyGetRequest
import com.callavia.android.utilities.network.VolleyPostRequest
import com.callavia.android.utilities.network.parseAuthor
import com.callavia.android.utilities.network.parseSearchItems
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class SearchRepositoryImpl @Inject constructor(
    private val requestQueue: RequestQueue,
) : SearchRepository {
    /**
     * Root shared by all four endpoints; each method appends its own path.
     */
    private val baseUrl = "https://publisher.example/tncms/webservice/v1"

    /**
     * Fetches one page of a topic feed: offset and limit go straight into the o and l query
     * parameters, and the returned Search carries title as its topic.
     */
    override suspend fun getForYouItem(title: String, offset: Int, limit: Int): Search {
        return suspendCoroutine { continuation ->
            val listener = Response.Listener<String> {
                Log.d("forYou", it)
                // Any parse failure, including a body that is not a JSON object, resumes the
                // caller with that exception instead of escaping the listener.
                try {
                    val jsonResponse = JsonParser.parseString(it).asJsonObject
                    val search = parseSearchItems(jsonResponse).apply {
                        topic = title
                    }
                    continuation.resume(search)
                } catch (e: Exception) {
                    continuation.resumeWithException(e)
                }
            }

            // The comparison ignores case, so "Recommended" also takes the saved-sections path.
            val section = if (title.equals("recommended", true)) {
                // join the saved For You sections into a comma-separated list
                val builder = StringBuilder()
                for (section in Prefs.getForYouSections()) {
                    builder.append(section)
                    builder.append(",")
                }
                var text = builder.toString()
                // Drops the separator left after the last section, e.g. sections news and sports
                // build "news,sports," and become "news,sports".
                if (text.endsWith(",")) {
                    text = text.substring(0, text.length - 1)
                }
                text
            } else {
                title
            }
            // appendQueryParameter percent-encodes keys and values, so the c[] key and the commas
            // of a joined section list are sent encoded.
            val uriBuilder = Uri
                .parse("$baseUrl/editorial/search/")
                .buildUpon()
                .appendQueryParameter("c[]", section)
                .appendQueryParameter("l", limit.toString())
                .appendQueryParameter("o", offset.toString())
                .appendQueryParameter("t", "article,video,collection")
            // Only the recommended feed adds recommend=true, matched case-insensitively like the
            // section choice above.
            if (title.equals("recommended", true)) {
                uriBuilder.appendQueryParameter("recommend", "true")
            }
            val uri = uriBuilder.build()
            // The request gets the continuation as well as the listener; on a successful response
            // the listener resumes it.
            requestQueue.add(VolleyGetRequest(uri, continuation, listener))
        }
    }

    /**
     * Lists items by one author id with the page size fixed at 8 and no offset parameter, so only
     * the first page is requested.
     */
    override suspend fun getAuthorItems(id: String): Search {
        return suspendCoroutine { continuation ->
            val listener = Response.Listener<String> {
                Log.d("authorItems", it)
                try {
                    val jsonResponse = JsonParser.parseString(it).asJsonObject
                    val parseSearchItems = parseSearchItems(jsonResponse)
                    continuation.resume(parseSearchItems)
                } catch (e: Exception) {
                    continuation.resumeWithException(e)
                }
            }
            val search = "$baseUrl/editorial/search/"
            val uri = Uri.parse(search)
                .buildUpon()
                .appendQueryParameter("l", "8")
                .appendQueryParameter("a", id)
                .build()
            requestQueue.add(VolleyGetRequest(uri, continuation, listener))
        }
    }

    /**
     * Runs a search with caller-chosen query parameters on top of a fixed page size of 25 and an
     * nsa value.
     */
    override suspend fun searchItems(params: Map<String, String>): Search {
        return suspendCoroutine { continuation ->
            val listener = Response.Listener<String> {
                Log.d("search", it)
                try {
                    val jsonResponse = JsonParser.parseString(it).asJsonObject
                    val parseSearchItems = parseSearchItems(jsonResponse)
                    continuation.resume(parseSearchItems)
                } catch (e: Exception) {
                    continuation.resumeWithException(e)
                }
            }

            val uriBuilder = Uri
                .parse("$baseUrl/editorial/search/")
                .buildUpon()
                .appendQueryParameter("l", "25")
                .appendQueryParameter("nsa", "eedition")

            // Entries are appended after the fixed ones, so an l key in params adds a second l
            // parameter rather than replacing the first.
            for (entry in params) {
                uriBuilder.appendQueryParameter(entry.key, entry.value)
            }

            val uri = uriBuilder.build()
            val searchItemsRequest = VolleyGetRequest(uri, continuation, listener)
            requestQueue.add(searchItemsRequest)
        }
    }

    /**
     * Loads a public profile by posting a map holding the id under the user key, rather than
     * putting it in a query string.
     */
    override suspend fun getAuthor(id: String): Author {
        return suspendCoroutine { continuation ->
            val listener = Response.Listener<String> {
                Log.d("author", it)
                try {
                    // This endpoint's body is read as a JSON array, not an object; a body of any
                    // other shape throws here and resumes the caller with that exception.
                    val jsonResponse = JsonParser.parseString(it).asJsonArray
                    val author = parseAuthor(jsonResponse)
                    continuation.resume(author)
                } catch (e: Exception) {
                    continuation.resumeWithException(e)
                }
            }
            val url = "$baseUrl/user/get_public_profile/"
            val params = mapOf("user" to id)

            requestQueue.add(
                VolleyPostRequest(url, params, continuation, listener)
            )
        }
    }
}
