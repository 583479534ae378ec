/*
 * Sizes the promotion view, parses deeplink parameter strings and colour strings, classifies the
 * device and converts dp to pixels. The device checks read the system-wide Resources on every
 * access, while the promotion sizing reads the given window's context. deviceType combines isTV
 * and isTablet in a fixed order.
 */
package com.obdevik.promotion.utils

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.util.Size
import android.view.Window
import androidx.annotation.ColorInt
import kotlin.math.pow
import kotlin.math.sqrt

object Utils {

    /**
     * A 1080x1920 phone gives 810x810. A 1920x1080 TV gives 1267x950: the width is 1920*0.66, and
     * the height is 0.75 of the unrounded width, both truncated.
     */
    fun getPromotionWidthHeight(window: Window): Size {
        val screenWidth = window.context.resources.displayMetrics.widthPixels
        val screenHeight = window.context.resources.displayMetrics.heightPixels
        val ratio = 0.75
        val smallerSide: Int = if (screenWidth > screenHeight) screenHeight else screenWidth
        val isTelevision = (window.context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
        // On TV the promotion is sized from the screen width, elsewhere it is a square from the smaller side
        val promotionWidth: Double = if (isTelevision) {
            screenWidth * 0.66
        } else {
            smallerSide * ratio
        }
        val promotionHeight: Double = if (isTelevision) {
            ratio * promotionWidth
        } else {
            promotionWidth
        }
        return Size(promotionWidth.toInt(), promotionHeight.toInt())
    }

    /**
     * Splits on '&' and then on '='. Pieces without exactly one '=' are dropped, a later duplicate
     * key overwrites an earlier one, and null gives an empty map. For example, "a=1&b=2=3&c"
     * yields {a=1}.
     */
    fun decodeDeeplink(deeplinkString: String?): MutableMap<String, String> {
        val deeplinkParams = mutableMapOf<String, String>()

        deeplinkString?.split("&")?.forEach {
            it.split("=").also { paramPair ->
                if (paramPair.size == 2)
                    deeplinkParams[paramPair[0]] = paramPair[1]
            }
        }

        return deeplinkParams
    }

    val isTV: Boolean
        get() = (Resources.getSystem().configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION


    val isPortrait: Boolean
        get() = Resources.getSystem().configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    val isTablet: Boolean
        get() {
            val metrics = Resources.getSystem().displayMetrics
            val width = metrics.widthPixels
            val height = metrics.heightPixels

            // Converts pixels to inches using each axis's dpi. For example, 1200x1920 at 320 dpi
            // is 3.75x6 inches, a diagonal of about 7.08, so it counts as a tablet.
            val inchWidth = width.toDouble() / metrics.xdpi.toDouble()
            val inchHeight = height.toDouble() / metrics.ydpi.toDouble()

            val diagonal = sqrt(inchWidth.pow(2.0) + inchHeight.pow(2.0))

            return diagonal >= 7.0
        }

    enum class Device {
        phone, tablet, tv
    }

    val deviceType: Device
        get() {
            // TV is checked first so a large TV screen is not reported as a tablet.
            if (isTV) return Device.tv
            if (isTablet) return Device.tablet
            return Device.phone
        }

    @ColorInt
    fun parseColor(color: String?, @ColorInt defaultColor: Int = Color.BLACK): Int {
        // Any exception thrown while parsing yields defaultColor instead of propagating.
        return try {
            Color.parseColor(color.rearrangeColor())
        } catch (e: Exception) {
            defaultColor
        }
    }

    // Converts #AARRGGBB-style input with alpha last (#RRGGBBAA) into Android's #AARRGGBB
    private fun String?.rearrangeColor(): String? {
        return this?.let {
            // Only 9-character strings starting with '#' move their last two characters to the
            // front, so "#11223344" becomes "#44112233". Anything else passes through unchanged.
            if (it.startsWith("#") && it.length == 9) {
                "#${it.substring(7)}${it.substring(1, 7)}"
            } else
                it
        }
    }

    fun dpToPx(dp: Int?): Int? {
        // Null stays null, and the product is truncated, so 5 dp at density 2.625 gives 13.
        return dp?.let {
            (it * Resources.getSystem().displayMetrics.density).toInt()
        }
    }
}
