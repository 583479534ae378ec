/*
 * Holds a related item's title, link and identifier.
 */
package com.callavia.android.feed.model

data class RelatedContent(
    val title: String,
    val url: String,
    val uuid: String
)
