/*
 * Formats durations, validates and parses hex color strings, scales color alpha, converts between
 * dp and px, and stamps the current GMT time. The color path runs from isValidHexColorCode through
 * convertColorString into parseColor. pxToDp reads density from AppController.appContext instead
 * of a passed Context.
 */
package com.callavia.android.utilities

import android.content.Context
import android.graphics.Color
import android.util.TypedValue

import com.callavia.android.AppController

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

import kotlin.math.roundToInt

/**
 * Splits whole seconds into minutes and seconds with no hour field, so 125000 ms gives "2:05" and
 * 3600000 ms gives "60:00".
 */
fun formatMillis(millis : Long): String {
    val minutes = (millis / 1000) / 60
    val secs = (millis / 1000) % 60
    return String.format(Locale.getDefault(),"%d:%02d", minutes, secs)
}

fun convertMillisToSec (millis : Long) : Long {
    return millis / 1000
}

fun removeNewLineFromString(dataStr: String?): String {
    dataStr?.let {
        return dataStr.replace("\n", " ")
    } ?: kotlin.run {
        return ""
    }
}

fun isValidHexColorCode(str: String?): Boolean {
    if (str.isNullOrEmpty()) {
        return false
    }

    val regex = "^#([A-Fa-f0-9]{6}|[A-Fa-f0-9]{3})$"
    val pattern = Pattern.compile(regex)
    val matcher = pattern.matcher(str)
    return matcher.matches()
}

/**
 * The extension and the top-level function would compile to the same static signature, so the JVM
 * name keeps them apart; the similar annotations below follow this pattern.
 */
@JvmName("isValidHexColorCodeOf")
fun String?.isValidHexColorCode(): Boolean = isValidHexColorCode(this)

fun convertColorString(value: String): String {
    // Doubles each digit of a #RGB string so Color.parseColor can read it, turning "#a3f" into
    // "#aa33ff".
    return value.replace("#([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])".toRegex(), "#$1$1$2$2$3$3")
}

fun parseColor(color : String) : Int {
    // Invalid or empty input returns 0 instead of throwing; a length of 4 marks the short #RGB
    // form.
    return if (isValidHexColorCode(color)) {
        if (color?.length == 4) {
            Color.parseColor(convertColorString(color))
        } else {
            Color.parseColor(color)
        }
    } else {
        0
    }
}

@JvmName("parseColorOf")
fun String.parseColor(): Int = parseColor(this)

/**
 * Adjusts the alpha of a color by a specified factor
 * @param color The original color
 * @param factor A value between 0.0f (transparent) and 1.0f (no change)
 * @return The color with adjusted alpha
 */
fun adjustColorAlpha(color: Int, factor: Float): Int {
    val originalAlpha = Color.alpha(color)
    // Scales the existing alpha and rounds while RGB stays unchanged, so alpha 255 with factor 0.5
    // gives 128.
    val newAlpha = (originalAlpha * factor).roundToInt()
    return Color.argb(
        newAlpha,
        Color.red(color),
        Color.green(color),
        Color.blue(color)
    )
}

@JvmName("adjustColorAlphaOf")
fun Int.adjustColorAlpha(factor: Float): Int = adjustColorAlpha(this, factor)

fun dpToPx(dp: Float, context: Context): Int {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
}

@JvmName("dpToPxOf")
fun Float.dpToPx(context: Context): Int = dpToPx(this, context)

fun pxToDp(px: Float): Int {
    return (px / AppController.appContext.resources.displayMetrics.density).toInt()
}

@JvmName("pxToDpOf")
fun Int.pxToDp(): Int = pxToDp(toFloat())

fun getUTCTimestamp(): String {
    val inputDateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
    inputDateFormat.timeZone = TimeZone.getTimeZone("gmt")
    val date = Date()
    return inputDateFormat.format(date)
}
