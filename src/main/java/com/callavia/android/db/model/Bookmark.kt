/*
 * Room entity for a bookmarked item, keyed by id, with a synced flag. It derives a display date
 * from the stored date text and a list name from the content type. Equality and hashing use only
 * the id, so two bookmarks with the same id but different synced values count as equal.
 */
package com.callavia.android.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects

@Entity
class Bookmark(
    @PrimaryKey val id: String,
    val title: String?,
    val date: String?,
    val previewUrl: String?,
    val contentType: String?,
    val mediaUrl: String?,
    var synced: Boolean = false,
) {
    // Tries the RFC 822 style first, then ISO 8601, and falls back to a fixed early date
    private val dateObject: Date
        get() = try {
            // A null or unparseable date throws here and moves on to the next format.
            SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US).parse(date)!!
        } catch (e: Exception) {
            try {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssz", Locale.US).parse(date)!!
            } catch (e1: Exception) {
                // Date(1000) is one second after the epoch.
                Date(1000)
            }
        }

    /**
     * Formats the parsed or fallback date in the device locale, so an unparseable date still
     * yields a string rather than an error.
     */
    val timeStamp: String
        get() = SimpleDateFormat("MMM dd yyyy", Locale.getDefault()).format(dateObject)

    /**
     * "html" is kept as is; any other type gets an "s" appended, so "video" becomes "videos" and a
     * null type becomes "nulls".
     */
    val list: String
        get() = if (contentType == "html") "html" else "${contentType}s"

    /**
     * Only the id is compared, so collections treat a synced and an unsynced copy of the same
     * bookmark as the same element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val bookmark = other as Bookmark
        return id == bookmark.id
    }

    /**
     * Hashes the id alone to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return Objects.hash(id)
    }
}
