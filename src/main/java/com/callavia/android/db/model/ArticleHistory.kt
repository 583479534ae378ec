/*
 * Room entity for one viewed article, keyed by a non-null id, with two computed display values: a
 * formatted view date and a text color chosen from the flags label.
 */
package com.callavia.android.db.model

import android.graphics.Color
import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Entity
class ArticleHistory(
    @field:PrimaryKey @field:NonNull val id: String,
    val source: String?,
    val title: String?,
    val assetType: String?,
    val url: String?,
    val thumbnail: String?,
    val viewedDate: Long,
    val publishedDate: String?,
    val flags: String?
) {
    /**
     * Treats viewedDate as epoch milliseconds and formats it as abbreviated month, two-digit day
     * and four-digit year in the device locale, building a new formatter on each read.
     */
    val timeStamp: String
        get() = SimpleDateFormat("MMM dd yyyy", Locale.getDefault()).format(Date(viewedDate))
    /**
     * Uppercasing first makes "hot" and "Hot" match "HOT"; null or unlisted flags fall through to
     * the dark grey default.
     */
    val flagColor: Int
        get() = when (flags?.uppercase(Locale.getDefault())) {
            "ALERT",
            "WEATHER ALERT",
            "HOT" -> Color.parseColor("#ff4800")
            "BREAKING" -> Color.parseColor("#C9302C")
            else -> Color.parseColor("#333333")
        }
}
