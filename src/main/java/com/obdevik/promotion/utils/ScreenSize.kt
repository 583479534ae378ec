/*
 * Gives the system display's pixel width and height, each read once on first use and then cached.
 */
package com.obdevik.promotion.utils

import android.content.res.Resources

object ScreenSize {
    val windowWidth by lazy {
        Resources.getSystem().displayMetrics.widthPixels
    }

    val windowHeight by lazy {
        Resources.getSystem().displayMetrics.heightPixels
    }
}
