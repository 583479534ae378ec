/*
 * One schedule entry whose begin and end stay plain, unparsed strings.
 */
package com.callavia.android.appsetup.model

data class LiveSchedule(
    val end: String,
    val title: String,
    val begin: String,
    val key: String,
    val url: String
)
