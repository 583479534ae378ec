/*
 * An edition as the adapters show it: id, title, link, date string and preview image address.
 */
package com.callavia.android.eedition.model

data class Edition(
    val id: String,
    val title: String,
    val url: String,
    val editionDate: String,
    val preview: String
)
