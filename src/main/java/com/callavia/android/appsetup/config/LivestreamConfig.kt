/*
 * Decides whether to show a live-stream player or a banner, and supplies its text and colors.
 * Settings parsed from Prefs.profileConfig win whenever they carry a non-empty liveStreamUrl;
 * otherwise most values come from AppConfig's alert banner. A schedule list, filled from outside
 * through setSchedule, drives isActive. showLivePlayer and showLiveBanner call isActive after
 * choosing a path by file extension. clearData resets both the parsed settings and the schedule.
 */
package com.callavia.android.appsetup.config

import com.callavia.android.appsetup.model.LiveSchedule
import com.callavia.android.appsetup.model.LiveStreamSettings
import com.callavia.android.db.Prefs
import com.callavia.android.user.UserProfile
import com.callavia.android.utilities.isValidHexColorCode
import com.callavia.android.utilities.network.parseLiveStreamSettings
import com.callavia.android.utilities.parseColor
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object LivestreamConfig {
    private var cachedLiveStream: LiveStreamSettings? = null
    private val scheduleList: MutableList<LiveSchedule> = mutableListOf()

    /**
     * A null parse result is not remembered, so parsing is retried on each access until it yields
     * settings.
     */
    private val liveStream: LiveStreamSettings?
        get() {
            if (cachedLiveStream == null) {
                cachedLiveStream = Prefs.profileConfig.parseLiveStreamSettings()
            }

            return cachedLiveStream
        }

    fun clearData() {
        cachedLiveStream = null
        scheduleList.clear()
    }

    fun setSchedule(list: List<LiveSchedule>) {
        scheduleList.clear()
        scheduleList.addAll(list)
    }

    val streamUrl: String get() {
        return if (liveStream != null && liveStream!!.liveStreamUrl.isNotEmpty()) {
            liveStream!!.liveStreamUrl
        } else {
            AppConfig.getAlertBanner().liveStreamUrl
        }
    }

    /**
     * Unlike the other getters, this one checks the settings' own scheduleUrl rather than
     * liveStreamUrl before using them. Otherwise it falls back to the banner's feed.
     */
    val scheduleUrl: String get() {
        return if (liveStream != null && liveStream!!.scheduleUrl.isNotEmpty()) {
            liveStream!!.scheduleUrl
        } else {
            AppConfig.getAlertBanner().feed
        }
    }

    /**
     * With no schedule URL, the stream counts as always active. Otherwise each entry's begin and
     * end are read as UTC "yyyy-MM-dd HH:mm", and the current time must lie strictly between them.
     * For example, begin 12:00 and end 13:00 matches at 12:30 but not at exactly 12:00. Entries
     * that fail to parse are logged and skipped, and an empty schedule gives false.
     */
    fun isActive(): Boolean {
        if (scheduleUrl.isEmpty()) {
            return true
        }

        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

        scheduleList.forEach { schedule ->
            try {
                format.timeZone = TimeZone.getTimeZone("UTC")

                val startDate = format.parse(schedule.begin)!!
                val endDate = format.parse(schedule.end)!!
                val currentDate = Date()

                if (currentDate.after(startDate) && currentDate.before(endDate)) {
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return false
    }

    /**
     * A URL containing ".m3u8" or ".mp4" goes to the player, and any other non-empty URL goes to
     * the banner. So for one URL, at most one of these two methods returns true.
     */
    fun showLivePlayer(): Boolean {
        return if (!streamUrl.contains(".m3u8") && !streamUrl.contains(".mp4")) {
            false
        } else {
            isActive()
        }
    }

    fun showLiveBanner(): Boolean {
        if (streamUrl.isEmpty()) {
            return false
        }

        return if (streamUrl.contains(".m3u8") || streamUrl.contains(".mp4")) {
            false
        } else {
            isActive()
        }
    }

    fun isAudio(): Boolean {
        if (liveStream != null && liveStream!!.liveStreamUrl.isNotEmpty()) {
            return false
        }

        return AppConfig.getAlertBanner().isAudio
    }
    /**
     * Renames the JVM getter so it does not share the signature of the isAudio() function.
     */
    @get:JvmName("audio") val isAudio: Boolean get() = isAudio()

    val bannerTitle: String get() {
        return if (liveStream != null && liveStream!!.liveStreamUrl.isNotEmpty()) {
            liveStream!!.bannerTitle
        } else {
            AppConfig.getAlertBanner().labelText
        }
    }

    val bannerDescription: String get() {
        return if (liveStream != null && liveStream!!.liveStreamUrl.isNotEmpty()) {
            liveStream!!.bannerDescription
        } else {
            AppConfig.getAlertBanner().text
        }
    }

    /**
     * Each color comes from the settings only when a stream URL is set and that color passes the
     * hex check. Otherwise the banner's color is used, so the settings may override some colors
     * and not others.
     */
    val bannerBgColor: Int get() {
        return if (liveStream != null && liveStream!!.liveStreamUrl.isNotEmpty()
            && liveStream!!.backgroundColor.isValidHexColorCode()
        ) {
            liveStream!!.backgroundColor.parseColor()
        } else {
            AppConfig.getAlertBanner().backgroundColor
        }
    }

    val bannerTextColor: Int get() {
        return if (liveStream != null && liveStream!!.liveStreamUrl.isNotEmpty()
            && liveStream!!.textColor.isValidHexColorCode()
        ) {
            liveStream!!.textColor.parseColor()
        } else {
            AppConfig.getAlertBanner().textColor
        }
    }

    val accentColor: Int get() {
        return if (liveStream != null && liveStream!!.liveStreamUrl.isNotEmpty()
            && liveStream!!.accentColor.isValidHexColorCode()
        ) {
            liveStream!!.accentColor.parseColor()
        } else {
            AppConfig.getAlertBanner().labelBackgroundColor
        }
    }

    val accentTextColor: Int get() {
        return if (liveStream != null && liveStream!!.liveStreamUrl.isNotEmpty()
            && liveStream!!.accentTextColor.isValidHexColorCode()
        ) {
            liveStream!!.accentTextColor.parseColor()
        } else {
            AppConfig.getAlertBanner().labelTextColor
        }
    }

    /**
     * Without usable settings, the indicator is the inverse of the profile's hide flag.
     */
    fun showLiveIndicator(): Boolean {
        return if (liveStream != null && liveStream!!.liveStreamUrl.isNotEmpty()) {
            liveStream!!.showLiveIndicator
        } else {
            !ProfileConfig.hideLiveIndicator()
        }
    }

    /**
     * Empty for ad-free users, when settings are missing, or when the settings have no stream URL.
     */
    val vastAdUnit: String get() {
        return if (liveStream != null && !UserProfile.isAdsFreeExperience &&
            liveStream!!.liveStreamUrl.isNotEmpty()
        ) {
            liveStream!!.vastAdUnit
        } else {
            ""
        }
    }

    /**
     * A non-empty raw vastAdUnit always disables autoplay, even for ad-free users whose vastAdUnit
     * getter returns empty. With no settings, or with settings lacking a stream URL, autoplay
     * defaults to on.
     */
    fun autoPlayOn(): Boolean {
        return if (liveStream != null) {
            if (liveStream!!.vastAdUnit.isNotEmpty()) {
                false
            } else {
                if (liveStream!!.liveStreamUrl.isNotEmpty()) {
                    liveStream!!.autoPlayOn
                } else {
                    true
                }
            }
        } else {
            true
        }
    }
}
