/*
 * Block holds one feed block's settings, mostly as raw strings, and turns them into values the UI
 * can use. Each colour property parses the block's own hex string when isValidHexColorCode accepts
 * it; otherwise it falls back to a fixed colour or to the SectionConfig, CustomizationConfig,
 * AppConfig or MonetizationConfig singletons. These are read on every access, so results follow
 * the current configuration. The style string decides ad inclusion and weather detection, and the
 * assets list feeds the derived card, related-content and id lists. Equality and hashing use only
 * id and style, both var, so changing either changes the hash of a block already stored in a
 * hash-based collection.
 */
package com.callavia.android.feed.model

import android.graphics.Color
import com.callavia.android.appsetup.config.AppConfig
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.MonetizationConfig
import com.callavia.android.appsetup.config.SectionConfig
import com.callavia.android.utilities.isValidHexColorCode
import com.callavia.android.utilities.parseColor
import java.util.Objects

data class Block(
    var id: String = "",
    val title: String = "",
    val subtitle: String = "",
    var style: String = "",
    private val backgroundColorHex: String = "",
    private val textColorHex: String = "",
    val accentBar: String = "",
    private val accentColorHex: String = "",
    private val accentColorText: String = "",
    val pos: String = "",
    val unit: String = "",
    private val textColorSecondary: String = "",
    private val textColorCondition: String = "",
    private val textColorValue: String = "",
    private val textRectangleSelected: String = "",
    private val textRectangleUnselected: String = "",
    private val bgRectangleSelected: String = "",
    private val bgRectangleUnselected: String = "",
    private val bgDetails: String = "",
    private val textDetails: String = "",
    private val arrowColor: String = "",
    private val cardColor: String = "",
    private val cardOutlineColorHex: String = "",
    val textTitle: String = "",
    val textTitleAlign: String = "",
    val text: String = "",
    val link: String = "",
    val textTitleColor: String = "",
    val img: String = "",
    private val adUnit: String = "",
    private val videoAdUnit: String = "",
    val adInterval: Int = 0,

    val showRelated: Boolean = false,
    val showProfile: Boolean = false,
    val showImages: Boolean = false,
    val barColorPrimary: String = "",
    val barColorSecondary: String = "",
    val barColorTertiary: String = "",
    val zipcode: String = "",
    val titleClickThru: String = "",
    val notificationTopics: List<String> = emptyList(),
    val assets: MutableList<Card> = arrayListOf(),
) {
    // Only the exact value "light" gives white; any other value, including an empty string, gives
    // black.
    fun getArrowColor(): Int {
        return when (arrowColor) {
            "light" -> {
                Color.WHITE
            }
            else -> {
                Color.BLACK
            }
        }
    }

    // Section defaults apply when customization is enabled, or when it is unset and a section default exists
    val backgroundColor: Int get() {
        // The order of branches sets precedence: a valid block hex always wins, then the section.
        // In the unset case, a section default of 0 counts as absent. For example, an empty hex,
        // enableCustomization() returning null and defaultBackgroundColor 0 fall through to
        // CustomizationConfig.
        return when {
            backgroundColorHex.isValidHexColorCode() -> backgroundColorHex.parseColor()
            SectionConfig.enableCustomization() == true -> SectionConfig.defaultBackgroundColor
            SectionConfig.enableCustomization() == null && SectionConfig.defaultBackgroundColor != 0 -> SectionConfig.defaultBackgroundColor
            else -> CustomizationConfig.blockBackgroundColor
        }
    }

    // Same four-level cascade as backgroundColor, using the text colour fields.
    val textColor: Int get() {
        return when {
            textColorHex.isValidHexColorCode() -> textColorHex.parseColor()
            SectionConfig.enableCustomization() == true -> SectionConfig.defaultTextColor
            SectionConfig.enableCustomization() == null && SectionConfig.defaultTextColor != 0 -> SectionConfig.defaultTextColor
            else -> CustomizationConfig.blockTextColor
        }
    }

    // Same four-level cascade as backgroundColor, using the accent colour fields.
    val accentColor: Int get() {
        return when {
            accentColorHex.isValidHexColorCode() -> accentColorHex.parseColor()
            SectionConfig.enableCustomization() == true -> SectionConfig.defaultAccentColor
            SectionConfig.enableCustomization() == null && SectionConfig.defaultAccentColor != 0 -> SectionConfig.defaultAccentColor
            else -> CustomizationConfig.blockAccentColor
        }
    }

    val accentBarVisibility: Boolean get() {
        // Only the exact values "disabled" and "enabled" on the block override the section. With
        // customization on, any section value except "disabled", even an empty one, shows the bar.
        return when {
            accentBar == "disabled" -> false
            accentBar == "enabled" -> true
            SectionConfig.enableCustomization() == true -> SectionConfig.accentBar != "disabled"
            SectionConfig.enableCustomization() == null && SectionConfig.accentBar.isNotEmpty() -> SectionConfig.accentBar != "disabled"
            else -> CustomizationConfig.blockAccentBarVisibility
        }
    }

    // Unlike the other accent properties, there is no section step here: block hex first, then the
    // app-wide default.
    val accentTextColor: Int get() {
        return when {
            accentColorText.isValidHexColorCode() -> accentColorText.parseColor()
            else -> AppConfig.defaultAccentTextColor
        }
    }

    // Falls back to a fixed light gray when the block's secondary colour is missing or invalid.
    fun getSecondaryTextColor(): Int {
        if (textColorSecondary.isValidHexColorCode()) {
            return textColorSecondary.parseColor()
        }
        return Color.parseColor("#D3D3D3")
    }

    fun getConditionTextColor(): Int {
        if (textColorCondition.isValidHexColorCode()) {
            return textColorCondition.parseColor()
        }
        return Color.parseColor("#A9A9A9")
    }

    fun getValueTextColor(): Int {
        if (textColorValue.isValidHexColorCode()) {
            return textColorValue.parseColor()
        }
        return Color.parseColor("#D3D3D3")
    }

    fun getElectionCardColor(): Int {
        if (cardColor.isValidHexColorCode()) {
            return cardColor.parseColor()
        }
        return Color.GRAY
    }

    // The transparent fallback means no outline is drawn unless the block supplies a valid colour.
    val cardOutlineColor: Int get() {
        if (cardOutlineColorHex.isValidHexColorCode()) {
            return cardOutlineColorHex.parseColor()
        }
        return Color.TRANSPARENT
    }

    val textColorRectangleSelected: Int get() {
        if (textRectangleSelected.isValidHexColorCode()) {
            return textRectangleSelected.parseColor()
        }
        return Color.BLACK
    }

    val textColorRectangleUnSelected: Int get() {
        if (textRectangleUnselected.isValidHexColorCode()) {
            return textRectangleUnselected.parseColor()
        }
        return Color.WHITE
    }

    val bgColorSelected: Int get() {
        if (bgRectangleSelected.isValidHexColorCode()) {
            return bgRectangleSelected.parseColor()
        }
        return Color.BLACK
    }

    val bgColorUnSelected: Int get() {
        if (bgRectangleUnselected.isValidHexColorCode()) {
            return bgRectangleUnselected.parseColor()
        }
        return Color.parseColor("#D3D3D3")
    }

    val bgDetailsColor: Int get() {
        if (bgDetails.isValidHexColorCode()) {
            return bgDetails.parseColor()
        }
        return Color.BLACK
    }

    val textDetailsColor: Int get() {
        if (textDetails.isValidHexColorCode()) {
            return textDetails.parseColor()
        }
        return Color.WHITE
    }

    // This is a list of styles that never get ads; any unlisted style, including an empty one,
    // returns true. Matching is exact, so "issues-block" and "candidates-block" must keep their
    // hyphens.
    fun shouldIncludeAds(): Boolean {
        return (style != "video_slider" &&
                style != "pinned_content" &&
                style != "horizontal_slider" &&
                style != "mega_slider" &&
                style != "breaking_news" &&
                style != "issues-block" &&
                style != "candidates-block" &&
                style != "progress" &&
                style != "table")
    }

    // Builds a new filtered list on each access, keeping only cards whose assetType is exactly
    // "audio".
    val audioPlayerCards: List<Card> get() {
        return assets.filter { it.assetType == "audio" }
    }

    fun isWeather(): Boolean {
        return style == "weather_glimpse" ||
                style == "weather_custom" ||
                style == "weather_current" ||
                style == "weather_hourly" ||
                style == "weather_week"
    }

    val bannerAdUnit: String get() {
        // In "manual" mode the block's own unit field is preferred, and adUnit is used only when
        // unit is empty (unit "" and adUnit "x" give "x"). In any other mode the app-wide unit is
        // used and both block fields are ignored.
        return if (MonetizationConfig.bannerAdIntervalDisplay == "manual") {
            if (unit.isNotEmpty()) {
                unit
            } else {
                adUnit
            }
        } else {
            MonetizationConfig.bannerAdUnit
        }
    }

    val relatedContent: List<RelatedContent> get() {
        // Flattens every card's related content in asset order into a fresh list on each access,
        // keeping duplicates.
        val related = arrayListOf<RelatedContent>()
        assets.forEach {
            related.addAll(it.relatedContent)
        }
        return related
    }

    fun getProgressBarColor(position: Int): Int {
        // Positions 0 to 2 map to the primary, secondary and tertiary bar colours. An invalid hex
        // at those positions, or any other position such as 3, falls through to the fixed blue.
        when (position) {
            0 -> {
                if (barColorPrimary.isValidHexColorCode()) {
                    return barColorPrimary.parseColor()
                }
            }
            1 -> {
                if (barColorSecondary.isValidHexColorCode()) {
                    return barColorSecondary.parseColor()
                }
            }
            2 -> {
                if (barColorTertiary.isValidHexColorCode()) {
                    return barColorTertiary.parseColor()
                }
            }
        }
        return Color.parseColor("#1a69e5")
    }

    val assetIdArrayList: ArrayList<String> get() {
        // Cards with an empty uuid are skipped, so indexes in the result need not match indexes in
        // assets.
        val data = arrayListOf<String>()
        for (asset in assets) {
            if (asset.uuid.isNotEmpty()) data.add(asset.uuid)
        }
        return data
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The javaClass comparison rejects objects of any other runtime class.
        if (other == null || javaClass != other.javaClass) return false
        val block = other as Block
        // Only id and style are compared, so two blocks with the same id and style but different
        // titles or assets are equal.
        return id == block.id && style == block.style
    }

    override fun hashCode(): Int {
        // Hashes the same two fields that equals compares, keeping equal blocks in the same hash
        // bucket.
        return Objects.hash(id, style)
    }
}
