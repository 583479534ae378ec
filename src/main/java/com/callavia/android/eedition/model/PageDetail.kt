/*
 * Holds one page's title, image and PDF URLs, pixel size, segments and assets.
 */
package com.callavia.android.eedition.model

data class PageDetail(
    val uuid: String,
    val title: String,
    val imageUrl: String,
    val pdfUrl: String,
    val height: Int,
    val width: Int,
    val segments: List<Segment>,
    val assets: List<PageAsset>
)
