/*
 * Holds one feed card's text fields, each defaulting to empty, and derives display values from
 * them. Provider, banner flag, date and image URL are computed once at construction, while the
 * keyword list and flag color are recomputed on every read.
 */
package com.callavia.android.feed.model

import android.graphics.Color
import com.callavia.android.utilities.network.isResourceImage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class Card(
        val title: String = "",
        val uuid: String = "",
        val assetType: String = "",
        val type: String = "",
        val assetIcon: String = "",
        val source: String = "",
        val pubDate: String = "",
        val url: String = "",
        val keywords: String = "",
        val flags: String = "",
        val thumbnail: String = "",
        val thumbOrientation: String = "",
        val resourceUrl: String = "",
        val summary: String = "",
        val relatedContent: List<RelatedContent> = listOf(),
        val candidates: List<RaceCandidate> = listOf()
) {

    /**
     * Any resourceUrl containing "field59" marks that provider, and all others, including an empty
     * one, count as BLOX.
     */
    val provider: String = if (!resourceUrl.contains("field59")) "BLOX" else "field59"

    val isBanner: Boolean = assetType == "banner"

    /**
     * An empty or unparseable pubDate yields Date(1000), one second past the epoch, instead of
     * throwing.
     */
    val date: Date = try {
        // text to date
        SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH).parse(pubDate)
                ?: Date(1000)
    } catch (e: Exception) {
        Date(1000)
    }

    val imageUrl = when {
        resourceUrl.isNotEmpty() && resourceUrl.isResourceImage() -> resourceUrl
        thumbnail.isNotEmpty() -> thumbnail
        else -> "empty"
    }

    /**
     * Splits on ", " only, so "a, b" gives [a, b] but "a,b" stays one entry, and empty keywords
     * give an empty list.
     */
    val keywordsList: List<String>
        get() = mutableListOf<String>()
                .apply { if (keywords.isNotEmpty()) if (keywords.contains(",")) addAll(keywords.split(", ".toRegex()).dropLastWhile { it.isEmpty() }) else add(keywords) }

    fun hasIncumbentCandidate(): Boolean = candidates.any { it.incumbent }

    /**
     * Matching ignores case, so "hot" gets the same color as "HOT", and unmatched flags get
     * #333333.
     */
    val flagColor: Int get() {
        return when (flags.uppercase(Locale.getDefault())) {
            "HOT" -> Color.parseColor("#ff4800")
            "ALERT" -> Color.parseColor("#ff4800")
            "BREAKING" -> Color.parseColor("#C9302C")
            "WEATHER ALERT" -> Color.parseColor("#ff4800")
            else -> Color.parseColor("#333333")
        }
    }
}
