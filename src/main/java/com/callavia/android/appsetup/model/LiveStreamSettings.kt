/*
 * Groups stream URLs, banner text and image, three on/off flags, four colour strings and an ad
 * unit into one immutable value.
 */
package com.callavia.android.appsetup.model

data class LiveStreamSettings(
    val scheduleUrl: String,
    val liveStreamUrl: String,
    val bannerTitle: String,
    val bannerDescription: String,
    val bannerCoverImage: String,
    val showPlayer: Boolean,
    val autoPlayOn: Boolean,
    val showLiveIndicator: Boolean,
    val backgroundColor: String,
    val textColor: String,
    val accentColor: String,
    val accentTextColor: String,
    val vastAdUnit: String
)
