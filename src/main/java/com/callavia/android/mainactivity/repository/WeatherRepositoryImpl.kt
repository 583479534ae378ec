/*
 * Fetches hourly forecasts, daily forecasts and weather alerts for a zip code over HTTP, and
 * suspends the caller until the response is parsed. Each method wraps a Volley request in
 * suspendCoroutine. It builds a GET URI from the shared base path plus query parameters, hands the
 * continuation and a success listener to VolleyGetRequest, and enqueues it on the injected
 * RequestQueue. The listener parses the body as a JSON array and resumes the caller with the
 * parsed list, or resumes it with the exception if parsing fails.
 */
package com.callavia.android.mainactivity.repository

import android.net.Uri
import android.util.Log
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.google.gson.JsonParser
import com.callavia.android.mainactivity.model.DailyWeather
import com.callavia.android.mainactivity.model.HourlyWeather
import com.callavia.android.mainactivity.model.WeatherAlert
import com.callavia.android.utilities.network.VolleyGetRequest
import com.callavia.android.utilities.network.parseDailyWeather
import com.callavia.android.utilities.network.parseHourlyWeather
import com.callavia.android.utilities.network.parseWeatherAlerts
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class WeatherRepositoryImpl @Inject constructor(
    private val requestQueue: RequestQueue
) : WeatherRepository {

    /**
     * Shared root that every endpoint path below is appended to.
     */
    private val baseUrl = "https://news-site.example/tncms/webservice/v1"

    override suspend fun getHourlyWeather(zipcode: String): List<HourlyWeather> {
        // suspendCoroutine is not cancellable, so cancelling the caller leaves the request queued
        // and the coroutine waits until the listener or the request resumes it.
        return suspendCoroutine { continuation ->
            val reqListener = Response.Listener<String> {
                Log.d("hourlyWeather", it)

                try {
                    // parseString throws on malformed text, and asJsonArray throws if the body is
                    // an object or primitive; both cases end in the catch below.
                    val jsonArray = JsonParser.parseString(it).asJsonArray
                    continuation.resume(parseHourlyWeather(jsonArray))
                } catch (e: Exception) {
                    continuation.resumeWithException(e)
                }
            }
            val requestUrl = "$baseUrl/weather/forecast/"
            val uriBuilder: Uri.Builder = Uri.parse(requestUrl).buildUpon()

            // appendQueryParameter percent-encodes each value, so zip code 12345 gives
            // ?type=hourly&period=48&zipcode=12345 on the forecast path.
            uriBuilder
                .appendQueryParameter("type", "hourly")
                .appendQueryParameter("period", "48")
                .appendQueryParameter("zipcode", zipcode)

            val request = VolleyGetRequest(
                uriBuilder.build(),
                continuation,
                reqListener
            )

            // Nothing is sent until here; the listener runs later, on Volley's delivery, and that
            // is what resumes the suspended caller.
            requestQueue.add(request)
        }

    }

    override suspend fun getDailyWeather(zipcode: String): List<DailyWeather> {
        return suspendCoroutine { continuation ->
            val reqListener = Response.Listener<String> {
                Log.d("dailyWeather", it)
                try {
                    val jsonArray = JsonParser.parseString(it).asJsonArray

                    continuation.resume(parseDailyWeather(jsonArray))

                } catch (e: Exception) {
                    continuation.resumeWithException(e)
                }
            }
            val requestUrl = "$baseUrl/weather/forecast/"
            val uriBuilder: Uri.Builder = Uri.parse(requestUrl).buildUpon()

            // Unlike the hourly call, this one pins the vendor to noaa and asks for 7 daily
            // periods instead of 48 hourly ones.
            uriBuilder
                .appendQueryParameter("vendor", "noaa")
                .appendQueryParameter("type", "daily")
                .appendQueryParameter("period", "7")
                .appendQueryParameter("zipcode", zipcode)

            val request = VolleyGetRequest(
                uriBuilder.build(),
                continuation,
                reqListener
            )

            requestQueue.add(request)
        }

    }

    override suspend fun getWeatherAlerts(zipcode: String): List<WeatherAlert> {
        return suspendCoroutine { continuation ->
            val reqListener = Response.Listener<String> {
                Log.d("weatherAlerts", it)
                try {
                    val jsonArray = JsonParser.parseString(it).asJsonArray

                    continuation.resume(parseWeatherAlerts(jsonArray))

                } catch (e: Exception) {
                    continuation.resumeWithException(e)
                }
            }
            // Alerts use their own endpoint and filter by zip code alone.
            val requestUrl = "$baseUrl/weather/alerts/"
            val uriBuilder: Uri.Builder = Uri.parse(requestUrl).buildUpon()

            uriBuilder
                .appendQueryParameter("zipcode", zipcode)

            val request = VolleyGetRequest(
                uriBuilder.build(),
                continuation,
                reqListener
            )

            requestQueue.add(request)
        }

    }
}
