/*
 * Turns Volley callbacks into suspend functions that fetch app setup data. Each method builds a
 * Uri, then queues a VolleyGetRequest that carries both the continuation and a success listener.
 * It stays suspended until that continuation is resumed. Profile, main config and feed return the
 * body as-is, the schedule is XML converted to JSON, and the section config is parsed JSON.
 */
package com.callavia.android.appsetup

import android.net.Uri
import android.util.Log
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.google.gson.JsonParser
import com.callavia.android.appsetup.model.Config
import com.callavia.android.appsetup.model.LiveSchedule
import com.callavia.android.utilities.network.VolleyGetRequest
import com.callavia.android.utilities.network.getJsonArray
import com.callavia.android.utilities.network.getJsonObject
import com.callavia.android.utilities.network.parseLiveSchedule
import com.callavia.android.utilities.network.parseSectionConfig
import fr.arnaudguyon.xmltojsonlib.XmlToJson
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ConfigRepositoryImpl @Inject constructor(
    private val requestQueue: RequestQueue
) : ConfigRepository {

    // <editor-fold desc="Propertie(s)" defaultstate="collapsed">
    private val baseUrl = "https://news.example/tncms/webservice/v1"
    // </editor-fold>

    override suspend fun getProfile(versionSelected: Int): String = suspendCoroutine { cont ->
        val listener = Response.Listener<String> { response ->
            Log.d("profile", response)
            // The body is passed on unchanged. The continuation is also given to VolleyGetRequest,
            // not only to this listener.
            cont.resume(response)
        }

        val url = Uri.parse("$baseUrl/app/config/").buildUpon().apply {
            appendQueryParameter("id", "YOUR_PROFILE_ID")
            appendQueryParameter("platform", "android")

            // A version of 0 leaves the parameter out. For example, 3 adds version=3.
            if (versionSelected != 0) {
                appendQueryParameter("version", versionSelected.toString())
            }
        }.build()

        // This only queues the request. The coroutine stays suspended until something resumes the
        // continuation.
        requestQueue.add(VolleyGetRequest(url, cont, listener))
    }

    override suspend fun getMainConfig(suffix: String): String = suspendCoroutine { cont ->
        val listener = Response.Listener<String> { response ->
            Log.d("config", response)
            cont.resume(response)
        }

        // A suffix containing "http" is taken as a full address. Any other suffix gets the site
        // root in front. For example, "sports" becomes the root followed by sports/index.json.
        val url = Uri.parse(
            String.format(
                "%s%s",
                if (suffix.contains("http")) "" else "https://news.example/",
                "${suffix}/index.json"
            )
        ).buildUpon().build()

        requestQueue.add(VolleyGetRequest(url, cont, listener))
    }

    override suspend fun getLiveVideoSchedule(url: String): List<LiveSchedule> =
        suspendCoroutine { cont ->
            val listener = Response.Listener<String> { response ->
                Log.d("liveSchedule", response)

                try {
                    // The XML is converted to JSON and walked through channel, then schedule, then
                    // the instance array. Any exception thrown while doing this resumes the caller
                    // with that exception rather than leaving it suspended.
                    val xmlToJson = XmlToJson.Builder(response)
                        .build()

                    val json = JsonParser.parseString(xmlToJson.toJson().toString()).asJsonObject
                    val channel = json.getJsonObject("channel")
                    val instances = channel.getJsonObject("schedule").getJsonArray("instance")
                    cont.resume(parseLiveSchedule(instances))
                } catch (e: Exception) {
                    cont.resumeWithException(e)
                }
            }

            // This shadows the url parameter. Parsing and rebuilding does not change the address;
            // it only turns the string into a Uri.
            val url = Uri.parse(url).buildUpon().build()

            requestQueue.add(VolleyGetRequest(url, cont, listener))
        }

    override suspend fun getSectionFeed(url: String): String = suspendCoroutine { cont ->
        val listener = Response.Listener<String> { response ->
            Log.d("section", response)
            cont.resume(response)
        }

        // Unlike getMainConfig, the caller supplies the complete address here.
        requestQueue.add(VolleyGetRequest(Uri.parse(url).buildUpon().build(), cont, listener))
    }

    override suspend fun getSectionConfig(id: String): Config = suspendCoroutine { cont ->
        val listener = Response.Listener<String> { response ->
            Log.d("sectionConfig", response)
            try {
                // The body must be a JSON object. Otherwise asJsonObject throws, and that
                // exception is passed to the caller.
                val json = JsonParser.parseString(response).asJsonObject
                cont.resume(parseSectionConfig(json))
            } catch (e: Exception) {
                e.printStackTrace()
                cont.resumeWithException(e)
            }
        }

        // Here the profile is sent as profile_id, and id carries the section, whereas getProfile
        // sends the profile as id.
        val url = Uri.parse("$baseUrl/app/section/").buildUpon().apply {
            appendQueryParameter("profile_id", "YOUR_PROFILE_ID")
            appendQueryParameter("platform", "android")
            appendQueryParameter("id", id)
        }.build()

        requestQueue.add(VolleyGetRequest(url, cont, listener))
    }
}
