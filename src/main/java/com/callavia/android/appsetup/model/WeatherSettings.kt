package com.callavia.android.appsetup.model

/**
 * Container for Weather Settings
 */
data class WeatherSettings(
    val enableSettings: Boolean,
    val disableWeather: Boolean,
    val zipcode: String,
    val navIconEnabled: Boolean,
    val clickLocation: String,
    val url: String,
    val section: String
)
