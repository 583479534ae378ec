/*
 * Describes one content item as an immutable data class whose properties all default to an empty
 * string, empty list or false, so callers name only the known fields.
 */
package com.callavia.android.articledetail.model

/**
 * As a data class it gets value-based equals, hashCode, toString and copy over all eighteen
 * properties; changing a value means calling copy.
 */
data class Content(
    val type: String = "",
    val title: String = "",
    val content: String = "",
    val format: String = "",
    val firstAssetUrl: String = "",
    val items: List<String> = emptyList(),
    val children: List<String> = emptyList(),
    val assetType: String = "",
    val assetId: String = "",
    val presentation: String = "",
    val resourceUrl: String = "",
    val propertiesType: String = "",
    val html: String = "",
    val subtype: String = "",
    val remoteVideoId: String = "",
    val relatedType: String = "",
    val hideDetails: Boolean = false,
    val hideHeadlines: Boolean = false,
)
