/*
 * Represents one search result, equal to another only when their ids match, and parses updateTime
 * into a Date used to format a timestamp.
 */
package com.callavia.android.search.model

import android.content.Context
import com.callavia.android.appsetup.config.CustomizationConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects

data class SearchItem(
	val id: String = "",
	val title: String = "",
	val type: String = "",
	val startTime: String = "",
	val url: String = "",
	val summary: String = "",
	val updateTime: String = "",
	val previewUrl: String = ""
) {

	val isVideo: Boolean
		get() = type == "video"

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false
		other as SearchItem
		return if (id != other.id) false else true
	}

	/**
	 * Hashes only the id so that it agrees with equals.
	 */
	override fun hashCode(): Int {
		return Objects.hash(id)
	}

	/**
	 * Tries a day-name, date, time and zone pattern first, then a yyyy-MM-dd'T'HH:mm:ss pattern
	 * with a zone. If both fail, it returns Date(1000), which is one second after the epoch.
	 */
	val date: Date
		get() {
			var date: Date?
			date = try {
				val sdf = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
				sdf.parse(updateTime)!!
			} catch (e: Exception) {
				try {
					val sdf1 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.US)
					sdf1.parse(updateTime)
				} catch (e1: Exception) {
					Date(1000)
				}
			}
			return date!!
		}

	fun getTimeStamp(context: Context): String {
		return CustomizationConfig.formatBlockDate(context, date)
	}

}
