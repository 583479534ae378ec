package com.callavia.android.utilities.network

import java.util.Locale

/** A resource url that points at an image file (resize queries and the like after the name allowed). */
fun String.isResourceImage(): Boolean {
    val path = substringBefore('?').substringBefore('#').lowercase(Locale.ROOT)
    return listOf(".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp").any { path.endsWith(it) }
}
