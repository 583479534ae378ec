/*
 * Plain value holder for one video marker's resource, timing and title fields, all required.
 */
package com.callavia.android.feed.model

data class Marker(
    val resourceUrl: String,
    val assetUpdateTime: String,
    val assetId: String,
    val videoProvider: String,
    val duration: Int,
    val seconds: Int,
    val assetTitle: String,
    val assetSummary: String,
    val previewUrl: String
)
