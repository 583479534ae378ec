package com.callavia.android.eedition.model

import android.graphics.Bitmap

data class PageAsset(
    val id: String,
    val type: String,
    val url: String?,
    val title: String,
    val byline: String,
    /** The asset cut from the page image, set when the page is shown. */
    var bitmap: Bitmap? = null
)
