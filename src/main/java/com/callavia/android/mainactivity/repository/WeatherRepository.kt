/*
 * Declares suspend lookups for hourly forecasts, daily forecasts and weather alerts, each keyed by
 * a zipcode string and returning a list.
 */
package com.callavia.android.mainactivity.repository

import com.callavia.android.mainactivity.model.DailyWeather
import com.callavia.android.mainactivity.model.HourlyWeather
import com.callavia.android.mainactivity.model.WeatherAlert

interface WeatherRepository {
    suspend fun getHourlyWeather(zipcode: String): List<HourlyWeather>
    suspend fun getDailyWeather(zipcode: String): List<DailyWeather>
    suspend fun getWeatherAlerts(zipcode: String): List<WeatherAlert>
}
