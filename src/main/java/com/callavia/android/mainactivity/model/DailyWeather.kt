/*
 * Holds one day's forecast for a city and state: integer high and low temperatures, with other
 * readings kept as plain strings.
 */
package com.callavia.android.mainactivity.model

data class DailyWeather(
    val city: String,
    val state: String,
    val dayName: String,
    val highTemp: Int,
    val lowTemp: Int,
    val description: String,
    val precipChance: String,
    val humidity: String,
    val windSpeed: String,
    val windDirection: String,
    val uvIndex: String,
    val sunrise: String,
    val sunset: String,
    val iconCode: String
)
