/*
 * Summarises one page with its identifiers, section names, preview and URL.
 */
package com.callavia.android.eedition.model

data class PageModel(
    val id: String,
    val page: String,
    val section: List<String>,
    val preview: String,
    val url: String
)
