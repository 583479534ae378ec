/*
 * Declares the suspending setup reads: profile, main config and section feed as raw strings, the
 * live schedule as parsed entries, and a section's Config.
 */
package com.callavia.android.appsetup

import com.callavia.android.appsetup.model.Config
import com.callavia.android.appsetup.model.LiveSchedule

interface ConfigRepository {

    suspend fun getProfile(versionSelected: Int): String
    suspend fun getMainConfig(suffix: String): String
    suspend fun getLiveVideoSchedule(url: String): List<LiveSchedule>
    suspend fun getSectionFeed(url: String): String
    suspend fun getSectionConfig(id: String): Config
}
