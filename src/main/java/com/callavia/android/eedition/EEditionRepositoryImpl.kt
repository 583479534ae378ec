/*
 * Implements the e-edition data source over one injected Volley queue, turning each callback-based
 * GET into a suspending call. Every method follows the same path: build a Uri with one query
 * parameter, enqueue a VolleyGetRequest that carries both the continuation and a success listener,
 * then suspend until the continuation is resumed. The listener logs the raw body, parses it with
 * Gson into an array or object, and passes that to a parse function from the network utilities.
 * Any exception while parsing resumes the caller with that exception. Calls share only the queue
 * and the base URL.
 */
package com.callavia.android.eedition

import android.net.Uri
import android.util.Log
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.callavia.android.eedition.model.Edition
import com.callavia.android.eedition.model.PageDetail
import com.callavia.android.eedition.model.PageModel
import com.callavia.android.eedition.model.Publication
import com.callavia.android.utilities.network.VolleyGetRequest
import com.callavia.android.utilities.network.getString
import com.callavia.android.utilities.network.parseEditionPages
import com.callavia.android.utilities.network.parseEditions
import com.callavia.android.utilities.network.parsePageDetail
import com.callavia.android.utilities.network.parsePublications
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class EEditionRepositoryImpl @Inject constructor(
  private val requestQueue: RequestQueue
) : EEditionRepository {

  /**
   * Prefix for all endpoints except the merged PDF one, which has its own path on the same host.
   */
  private val baseUrl = "https://newspaper.example/tncms/webservice/v1"

  override suspend fun getPublications(): List<Publication> = suspendCoroutine { cont ->

    val listener = Response.Listener<String> {
      Log.d("publications", it)
      try {
        // This response must be a top-level JSON array; any other shape makes asJsonArray throw,
        // and the catch rethrows that at the caller.
        val json: JsonArray = JsonParser.parseString(it).asJsonArray
        val answer = parsePublications(json)
        cont.resume(answer)
      } catch (e: Exception) {
        cont.resumeWithException(e)
      }
    }

    val url =
      Uri.parse("$baseUrl/eedition/list_publications/").buildUpon().appendQueryParameter("app", "true")
        .build()
    // The request receives the continuation as well as the listener.
    requestQueue.add(VolleyGetRequest(url, cont, listener))
  }

  override suspend fun getEditions(pubId: String): List<Edition> = suspendCoroutine { cont ->

    val listener = Response.Listener<String> {
      Log.d("editions", it)
      try {
        val json = JsonParser.parseString(it).asJsonArray
        val answer = parseEditions(json)
        cont.resume(answer)
      } catch (e: Exception) {
        cont.resumeWithException(e)
      }
    }

    // Spaces and ampersands are removed from the id before sending, so a pub_id of "A & B" is sent
    // as "AB".
    val url = Uri.parse("$baseUrl/eedition/list_editions/").buildUpon()
      .appendQueryParameter("pub_id", pubId.replace(" ", "").replace("&", "")).build()
    requestQueue.add(VolleyGetRequest(url, cont, listener))
  }

  override suspend fun getPdfFile(id: String): Pair<String, String> = suspendCoroutine { cont ->

    val listener = Response.Listener<String> {
      Log.d("pdfFile", it)
      try {
        // This response is an object; its status and file strings are returned unchanged as
        // (status, file), and the status value is not checked here.
        val json = JsonParser.parseString(it).asJsonObject
        val status = json.getString("status")
        val file = json.getString("file")
        cont.resume(Pair(status, file))
      } catch (e: Exception) {
        cont.resumeWithException(e)
      }
    }

    // This path does not use baseUrl and takes a uuid rather than an edition or page id.
    val url = Uri.parse("https://newspaper.example/tncms/eedition/mergepdf/").buildUpon()
      .appendQueryParameter("uuid", id).build()
    requestQueue.add(VolleyGetRequest(url, cont, listener))
  }

  override suspend fun getPages(id: String) = suspendCoroutine<List<PageModel>> { cont ->

    val listener = Response.Listener<String> {
      Log.d("pages", it)
      try {
        // Unlike publications and editions, the pages response is read as a JSON object, not an
        // array.
        val json = JsonParser.parseString(it).asJsonObject
        val answer = parseEditionPages(json)
        cont.resume(answer)
      } catch (e: Exception) {
        cont.resumeWithException(e)
      }
    }

    val url = Uri.parse("$baseUrl/eedition/list_pages/").buildUpon()
      .appendQueryParameter("edition_id", id).build()
    requestQueue.add(VolleyGetRequest(url, cont, listener))
  }

  override suspend fun getPageDetail(id: String): PageDetail = suspendCoroutine { cont ->

    val listener = Response.Listener<String> {
      Log.d("pageDetail", it)
      try {
        val json = JsonParser.parseString(it).asJsonObject
        val answer = parsePageDetail(json)
        cont.resume(answer)
      } catch (e: Exception) {
        cont.resumeWithException(e)
      }
    }

    val url = Uri.parse("$baseUrl/eedition/get_page/").buildUpon().appendQueryParameter("page_id", id)
      .build()
    requestQueue.add(VolleyGetRequest(url, cont, listener))
  }

}
