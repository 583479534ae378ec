/*
 * Models an alert banner whose raw color strings are checked and turned into color ints once, at
 * construction.
 */
package com.callavia.android.appsetup.model

import android.graphics.Color
import com.callavia.android.utilities.isValidHexColorCode
import com.callavia.android.utilities.parseColor

data class AlertBanner(
    val feed: String = "",
    val url: String = "",
    val audioUrl: String = "",
    private val background: String = "",
    private val color: String = "",
    val text: String = "",
    val labelText: String = "",
    private val labelColor: String = "",
    private val labelBackground: String = ""
) {

    /**
     * A non-empty url wins; with url "" and audioUrl "a", this gives "a" and isAudio is true.
     */
    val liveStreamUrl: String = if (url.isEmpty()) audioUrl else url
    val isAudio: Boolean = url.isEmpty() && audioUrl.isNotEmpty()

    /**
     * A string that fails isValidHexColorCode, empty included, falls back to white text, black
     * background, white label text or red label background.
     */
    val textColor: Int = if (color.isValidHexColorCode()) parseColor(color) else Color.parseColor("#ffffff")
    val backgroundColor: Int = if (background.isValidHexColorCode()) parseColor(background) else Color.parseColor("#000000")
    val labelTextColor: Int = if (labelColor.isValidHexColorCode()) parseColor(labelColor) else Color.parseColor("#ffffff")
    val labelBackgroundColor: Int = if (labelBackground.isValidHexColorCode()) parseColor(labelBackground) else Color.parseColor("#d61b1b")

}
