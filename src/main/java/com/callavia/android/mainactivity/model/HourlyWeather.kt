/*
 * Holds one hour's forecast reading; the raw timestamp stays private and callers read it through
 * date, which builds a new Date on each access.
 */
package com.callavia.android.mainactivity.model

import java.util.Date

data class HourlyWeather(
    val state: String,
    private val timestamp: Long,
    val temperature: Int,
    val feelsLike: Int,
    val conditions: String,
    val precipChance: String,
    val humidity: String,
    val windSpeed: String,
    val uvIndex: String,
    val iconCode: String
) {
    // timestamp is in seconds
    val date: Date get() = Date(timestamp * 1000)
}
