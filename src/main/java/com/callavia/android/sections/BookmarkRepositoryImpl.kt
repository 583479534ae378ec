/*
 * Bookmark storage and retrieval through a remote asset-list webservice, built on Volley POST
 * requests. Each suspend method wraps one request in suspendCoroutine and hands the continuation
 * to VolleyPostRequest along with a success listener. The listener logs the raw response, then
 * resumes the caller with Unit or with parsed data. All methods share the injected RequestQueue
 * and the base URL, and each call sends the auth token it is given.
 */
package com.callavia.android.sections

import android.util.Log
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.google.gson.JsonParser
import com.callavia.android.db.model.Bookmark
import com.callavia.android.utilities.network.VolleyPostRequest
import com.callavia.android.utilities.network.getJsonArray
import com.callavia.android.utilities.network.getJsonObject
import com.callavia.android.utilities.network.getString
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class BookmarkRepositoryImpl @Inject constructor(private val requestQueue: RequestQueue): BookmarkRepository {
    /**
     * Each endpoint is this base plus a path segment, e.g. baseUrl + "/add_asset/".
     */
    private val baseUrl = "https://news.example/tncms/webservice/v1/assetlist"
    /**
     * Adds bookmark.id to the named list. The caller resumes as soon as any response arrives,
     * because the body is only logged and never inspected.
     */
    override suspend fun saveBookmark(bookmark: Bookmark, authToken: String) {
        return suspendCoroutine { cont ->
            val stringReq = VolleyPostRequest(baseUrl + "/add_asset/",
                mapOf(
                    "authtoken" to authToken,
                    "list" to bookmark.list,
                    "app" to "editorial",
                    "asset" to bookmark.id,
                ),
                cont,
                Response.Listener<String> { response ->
                    Log.d("bookmarkSave", response)
                    try {
                        cont.resume(Unit)
                    } catch (e: Exception) {
                        cont.resumeWithException(e)
                    }
                }
            )
            // Add the request to the RequestQueue.
            requestQueue.add(stringReq)
        }
    }

    /**
     * Mirrors saveBookmark but posts to "/remove_asset/". The response body is likewise logged
     * without being checked.
     */
    override suspend fun deleteBookmark(bookmark: Bookmark, authToken: String) {
        return suspendCoroutine { cont ->
            val stringReq = VolleyPostRequest(baseUrl + "/remove_asset/",
                mapOf(
                    "authtoken" to authToken,
                    "list" to bookmark.list,
                    "app" to "editorial",
                    "asset" to bookmark.id,
                ),
                cont,
                Response.Listener<String> { response ->
                    Log.d("bookmarkDelete", response)
                    try {
                        cont.resume(Unit)
                    } catch (e: Exception) {
                        cont.resumeWithException(e)
                    }
                }
            )
            // Add the request to the RequestQueue.
            requestQueue.add(stringReq)
        }
    }

    /**
     * Returns the user's list names. The reply must be a JSON object whose "results" array holds
     * strings.
     */
    override suspend fun getBookmarkLists(authToken: String): List<String> {
        return suspendCoroutine<List<String>> { cont ->
            val stringReq = VolleyPostRequest(baseUrl + "/get_lists/",
                mapOf(
                    "authtoken" to authToken,
                ),
                cont,
                Response.Listener<String> { response ->
                    Log.d("bookmarkLists", response)
                    try {
                        // parseString throws on malformed text, and asJsonObject throws if the top
                        // level is not an object. Either failure reaches resumeWithException.
                        val json = JsonParser.parseString(response).asJsonObject
                        val bookmarkCats =
                            json.getJsonArray("results").map { it.asString }
                        cont.resume(bookmarkCats)
                    } catch (e: Exception) {
                        cont.resumeWithException(e)
                    }
                }
            )
            // Add the request to the RequestQueue.
            requestQueue.add(stringReq)
        }
    }

    /**
     * Fetches the assets stored in one named list and returns them in server order.
     */
    override suspend fun getBookmarkAssets(list: String, authToken: String): List<Bookmark> {
        return suspendCoroutine<List<Bookmark>> { cont ->
            val stringReq = VolleyPostRequest(baseUrl + "/get_assets/",
                mapOf(
                    "authtoken" to authToken,
                    "list" to list
                ),
                cont,
                Response.Listener<String> { response ->
                    Log.d("bookmarks_$list", response)
                    try {
                        val json = JsonParser.parseString(response).asJsonObject
                        // Each result object becomes one Bookmark, so a "results" array of three
                        // objects yields three Bookmarks in the same order. Every item must carry
                        // a "media" object, since its "url" is read unconditionally.
                        val bookmarksList = json.getJsonArray("results").map { item ->
                            item.asJsonObject.let {
                                // Arguments are positional: id, title, start_time, preview_url,
                                // type and media url, then a constant true for every item.
                                Bookmark(
                                    it.getString("id"),
                                    it.getString("title"),
                                    it.getString("start_time"),
                                    it.getString("preview_url"),
                                    it.getString("type"),
                                    it.getJsonObject("media").getString("url"),
                                    true)
                            }
                        }
                        // The list is only delivered after every element has mapped. A single
                        // failure discards the whole list and resumes with the exception instead.
                        cont.resume(bookmarksList)
                    } catch (e: Exception) {
                        cont.resumeWithException(e)
                    }
                }
            )
            // Add the request to the RequestQueue.
            requestQueue.add(stringReq)
        }
    }

}
