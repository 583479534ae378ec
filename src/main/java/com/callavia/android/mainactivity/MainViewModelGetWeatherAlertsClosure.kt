/*
 * Fetches weather alerts for one zipcode from the view model's repository inside a coroutine and
 * passes them to the listener. On any exception the listener still runs, with an empty list, and
 * the error is printed and reported to Crashlytics.
 */
package com.callavia.android.mainactivity

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.callavia.android.mainactivity.model.WeatherAlert

import kotlinx.coroutines.CoroutineScope

internal class MainViewModelGetWeatherAlertsClosure(
    private val listener: (List<WeatherAlert>) -> Unit,
    private val model: MainViewModel,
    private val zipcode: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val weatherAlerts = model.weatherRepository.getWeatherAlerts(zipcode)
            listener(weatherAlerts)
        } catch (e: Exception) {
            listener(emptyList())
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
