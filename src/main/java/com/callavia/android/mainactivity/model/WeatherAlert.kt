/*
 * Holds one weather alert and formats its start and end times into a single displayed range.
 */
package com.callavia.android.mainactivity.model

import java.text.SimpleDateFormat
import java.util.Locale

data class WeatherAlert(
    val headline: String,
    val bulletin: String,
    val urgency: String,
    val type: String,
    val geographicName: String,
    val startTimeLocal: String,
    val endTimeLocal: String
) {
    private val formatReceived = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault())
    private val formatDisplayed = SimpleDateFormat("MM/dd/yy hh:mm a", Locale.getDefault())

    val displayedDate: String get() {
        // Any parse failure, including a null result hitting !!, yields an empty string instead of
        // a partial range.
        return try {
            "${formatDisplayed.format(formatReceived.parse(startTimeLocal)!!)} - ${formatDisplayed.format(formatReceived.parse(endTimeLocal)!!)}"
        } catch (e: Exception) {
            ""
        }
    }
}
