/*
 * Declares suspending calls for saving and reading video position markers, looking up the public
 * IP and listing profile versions.
 */
package com.callavia.android.mainactivity.repository

import com.callavia.android.feed.model.Marker

interface MainRepository {
    suspend fun setVideoMarker(assetId: String, timestamp: Long, authToken: String): Unit

    suspend fun getPublicIp(): String

    suspend fun getAppManProfiles(profile: String): List<Pair<Int, String>>

    suspend fun getRecentMarkers(authToken: String): List<Marker>
}
