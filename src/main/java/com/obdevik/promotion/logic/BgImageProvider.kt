/*
 * Picks a background image URL from the promotion actions by device type and orientation, falling
 * back to a generic image. appendScreenSizeQuery builds on getBgImage and appends the screen size,
 * rounded to a supported resolution.
 */
package com.obdevik.promotion.logic

import com.obdevik.promotion.Action
import com.obdevik.promotion.utils.ScreenSize
import com.obdevik.promotion.utils.Utils
import kotlin.math.abs
import kotlin.math.min

class BgImageProvider(private val actions: Action?) {

    fun getBgImage(): String? {
        // Phones in landscape reuse the tablet image.
        val bgImage = when (Utils.deviceType) {
            Utils.Device.tv -> actions?.rf_settings_bg_image_android_os_fire_tv_composite
            Utils.Device.tablet -> actions?.rf_settings_bg_image_android_os_tablet_composite
            else -> {
                if (Utils.isPortrait) {
                    actions?.rf_settings_bg_image_android_os_phone_composite
                } else {
                    actions?.rf_settings_bg_image_android_os_tablet_composite
                }
            }
        }
        // An empty device-specific value also falls back to the generic image, which may itself be
        // null.
        if (!bgImage.isNullOrEmpty()) return bgImage
        return actions?.rf_settings_bg_image
    }

    fun appendScreenSizeQuery(): String?{
        return getBgImage()?.let {url->
            val windowWidth = ScreenSize.windowWidth
            val windowHeight = ScreenSize.windowHeight
            // Uses the shorter window side, e.g. a 1080x2340 window gives 1080.
            url + SCREEN_SIZE_QUERY + roundToNearest(min(windowWidth, windowHeight))
        }
    }

    private val supportedResolutions = listOf(480, 720, 1080)

    /**
     * Returns the closest entry; ties keep the earlier, smaller one because the comparison is
     * strict, e.g. 900 is 180 from both 720 and 1080 and yields 720.
     */
    private fun roundToNearest(side: Int): Int {
        var minDiff = abs(side - supportedResolutions.first())
        var closest = supportedResolutions.first()

        for (resolution in supportedResolutions) {
            val diff = abs(side - resolution)
            if (diff < minDiff) {
                minDiff = diff
                closest = resolution
            }
        }
        return closest
    }

    companion object{
        private const val SCREEN_SIZE_QUERY = "&screen_size="
    }
}
