/*
 * Fetches the daily forecast and the alerts for one ZIP code from CmsStandIn through
 * WeatherRepositoryImpl. It checks the parsed fields: the number of days, the first day's place,
 * description and temperatures, and the alert's headline and area.
 */
package com.callavia.android.mainactivity.repository

import com.android.volley.toolbox.Volley
import com.callavia.android.CmsStandIn
import com.callavia.android.mainactivity.model.DailyWeather
import com.callavia.android.mainactivity.model.WeatherAlert
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The week's forecast and the alerts for the stand-in's place (ZIP 55555), through the weather parsers
@RunWith(RobolectricTestRunner::class)
class WeatherRepositoryImplTest {
    private val repository = WeatherRepositoryImpl(Volley.newRequestQueue(RuntimeEnvironment.getApplication()))

    @Before
    fun startStandIn() = CmsStandIn.start()

    @Test
    fun dailyForecastAndAlertsForThePlace() {
        val daily = CmsStandIn.call { repository.getDailyWeather("55555") }.getOrThrow()
        val alerts = CmsStandIn.call { repository.getWeatherAlerts("55555") }.getOrThrow()

        // Seven days, where index 0 is the first one returned.
        assertEquals(7, daily.size)
        val today = daily[0]
        assertEquals(listOf("Callavia", "WI", "Afternoon thunderstorms"), listOf(today.city, today.state, today.description))
        assertEquals(75 to 55, today.highTemp to today.lowTemp)
        // Exactly one alert is expected, and its area name is checked as well.
        assertEquals(listOf("Severe Thunderstorm Watch until 10 PM"), alerts.map { it.headline })
        assertEquals("Callavia County", alerts[0].geographicName)
    }
}
