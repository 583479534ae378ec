/*
 * Resolves the app's colors, shapes and feature settings from a profile customization that is
 * parsed lazily from Prefs.profileConfig into one cached object, and all reads of it go through
 * getCustomization. Most color getters follow one chain: they use the customization's hex value
 * only when the customization exists, the matching section's enable flag is set and
 * isValidHexColorCode accepts the string. Otherwise they fall back to a fixed color, an AppConfig
 * default or another getter in this object, and the feed and secondary colors first defer to
 * SectionConfig. A group of helpers applies these colors directly to Buttons, EditTexts, switches
 * and badge images. The remaining getters expose flags, ids and search defaults with false,
 * empty-string or zero fallbacks, and clearData must run after the stored profile config changes
 * or the old parse keeps being used.
 */
package com.callavia.android.appsetup.config

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.google.android.material.color.MaterialColors
import com.google.android.material.elevation.ElevationOverlayProvider
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.switchmaterial.SwitchMaterial
import com.squareup.picasso.Picasso
import com.callavia.android.R
import com.callavia.android.appsetup.model.CardBadge
import com.callavia.android.appsetup.model.Customization
import com.callavia.android.db.Prefs
import com.callavia.android.feed.model.Block
import com.callavia.android.feed.model.Card
import com.callavia.android.search.viewmodel.SearchViewModel
import com.callavia.android.utilities.isValidHexColorCode
import com.callavia.android.utilities.network.parseCustomization
import com.callavia.android.utilities.parseColor
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object CustomizationConfig {

    /**
     * Cached parse of the profile config. It is null before the first read, after clearData, and
     * whenever parsing yields null.
     */
    private var customization: Customization? = null
    private fun getCustomization(): Customization? {
        // A null parse result is not remembered, so while parseCustomization returns null, every
        // getter call parses Prefs.profileConfig again.
        if (this.customization == null) {
            this.customization = Prefs.profileConfig.parseCustomization()
        }
        return customization
    }

    fun clearData(){
        // Dropping the cache makes the next getter reparse Prefs.profileConfig. Without this call,
        // values from the previously parsed config keep being returned after the stored config
        // changes.
        customization = null
    }

    // Feed view
    fun getFeedBackgroundColor() : Int {
        // section Settings Enabled?
        if (SectionConfig.enableCustomization() == true ||
            (SectionConfig.enableCustomization() == null && SectionConfig.defaultViewColor != 0)) {
            // SectionConfig takes priority over the customization. An explicit true from
            // enableCustomization(), or an unset (null) flag paired with a non-zero
            // defaultViewColor, returns the section color. Only an explicit false, or null with a
            // zero color, reaches the customization branch below.
            return SectionConfig.defaultViewColor!!
        } else if (getCustomization() != null && getCustomization()!!.blockSettingsEnabled &&
            isValidHexColorCode(getCustomization()!!.blockViewColor)) {
            // Reached only with block settings enabled and a string that passed
            // isValidHexColorCode, so parseColor only receives validated strings; every other case
            // gives white.
            return parseColor(getCustomization()!!.blockViewColor)
        } else {
            return Color.WHITE
        }
    }
    /**
     * The property and the function would both compile to a JVM method named
     * getFeedBackgroundColor. The JvmName annotation renames the property getter so both can
     * coexist, and Java callers see feedBackgroundColor(). The same pairing is repeated for the
     * other annotated getters below.
     */
    @get:JvmName("feedBackgroundColor") val feedBackgroundColor : Int get() = getFeedBackgroundColor()

    // For You Feed config
    val forYouRecommendedAssetCount: Int get() {
        // The fallback of 8 applies only when no customization is parsed. A parsed value is
        // returned as is, with no enable flag check.
        return getCustomization()?.forYouRecommendedAssetCount ?: 8
    }

    // For You Feed Header
    val forYouHeaderBackgroundColor: Int get() {
        // One flat condition: a missing customization, disabled For You settings or an invalid hex
        // string all produce the same fixed fallback, with no block-level fallback.
        return if (getCustomization() != null &&
            getCustomization()!!.forYouEnableSettings &&
            isValidHexColorCode(getCustomization()!!.forYouHeaderBackgroundColor)) {
            Color.parseColor(getCustomization()!!.forYouHeaderBackgroundColor)
        } else {
            Color.parseColor("#0f0f0f")
        }
    }

    val forYouHeaderTextColor: Int get() {
        return if (getCustomization() != null &&
            getCustomization()!!.forYouEnableSettings &&
            isValidHexColorCode(getCustomization()!!.forYouHeaderTextColor)) {
            Color.parseColor(getCustomization()!!.forYouHeaderTextColor)
        } else {
            Color.WHITE
        }
    }

    val forYouHeaderCardBackgroundColor: Int get() {
        // Two levels of fallback. With a customization loaded but For You settings off or the hex
        // invalid, the block card background is used, and that may itself fall back to
        // AppConfig.defaultBackgroundColor. With no customization at all, white is returned
        // without consulting the block getter.
        return if (getCustomization() != null) {
            if (getCustomization()!!.forYouEnableSettings &&
                isValidHexColorCode(getCustomization()!!.forYouHeaderCardBackgroundColor)) {
                Color.parseColor(getCustomization()!!.forYouHeaderCardBackgroundColor)
            } else {
                blockBackgroundColor
            }
        } else {
            Color.WHITE
        }
    }

    val forYouHeaderCardTextColor: Int get() {
        // Example: with For You settings disabled and block settings enabled with a valid
        // blockPrimaryColor, that block color is returned. With no customization parsed, the
        // result is plain black.
        return if (getCustomization() != null) {
            if (getCustomization()!!.forYouEnableSettings &&
                isValidHexColorCode(getCustomization()!!.forYouHeaderCardTextColor)) {
                Color.parseColor(getCustomization()!!.forYouHeaderCardTextColor)
            } else {
                blockTextColor
            }
        } else {
            Color.BLACK
        }
    }

    val forYouHeaderCardIconTextColor: Int get() {
        // Falls back to getBlockSecondaryColor, so a SectionConfig override can still decide this
        // color when the For You value is not used.
        return if (getCustomization() != null) {
            if (getCustomization()!!.forYouEnableSettings &&
                isValidHexColorCode(getCustomization()!!.forYouHeaderCardIconTextColor)) {
                Color.parseColor(getCustomization()!!.forYouHeaderCardIconTextColor)
            } else {
                getBlockSecondaryColor()
            }
        } else {
            Color.GRAY
        }
    }

    // For You Feed
    val forYouFeedBackgroundColor: Int get() {
        // The nested fallback goes through getFeedBackgroundColor, which checks SectionConfig
        // before the block view color.
        return if (getCustomization() != null) {
            if (getCustomization()!!.forYouEnableSettings &&
                isValidHexColorCode(getCustomization()!!.forYouFeedBackgroundColor)) {
                Color.parseColor(getCustomization()!!.forYouFeedBackgroundColor)
            } else {
                getFeedBackgroundColor()
            }
        } else {
            Color.WHITE
        }
    }

    val forYouFeedCardBackgroundColor: Int get() {
        // Same structure as forYouHeaderCardBackgroundColor, but the no-customization fallback is
        // light gray rather than white.
        return if (getCustomization() != null) {
            if (getCustomization()!!.forYouEnableSettings &&
                isValidHexColorCode(getCustomization()!!.forYouFeedCardBackgroundColor)) {
                Color.parseColor(getCustomization()!!.forYouFeedCardBackgroundColor)
            } else {
                blockBackgroundColor
            }
        } else {
            Color.LTGRAY
        }
    }

    val forYouFeedCardTextColor: Int get() {
        return if (getCustomization() != null) {
            if (getCustomization()!!.forYouEnableSettings &&
                isValidHexColorCode(getCustomization()!!.forYouFeedCardTextColor)) {
                Color.parseColor(getCustomization()!!.forYouFeedCardTextColor)
            } else {
                blockTextColor
            }
        } else {
            Color.BLACK
        }
    }

    val forYouFeedCardIconTextColor: Int get() {
        // Mirrors forYouHeaderCardIconTextColor with the feed card field. Whenever neither For You
        // value applies, both icon colors resolve the same way: to getBlockSecondaryColor, or to
        // gray with no customization.
        return if (getCustomization() != null) {
            if (getCustomization()!!.forYouEnableSettings &&
                isValidHexColorCode(getCustomization()!!.forYouFeedCardIconTextColor)) {
                Color.parseColor(getCustomization()!!.forYouFeedCardIconTextColor)
            } else {
                getBlockSecondaryColor()
            }
        } else {
            Color.GRAY
        }
    }

    val forYouFeedSectionTitleTextColor: Int get() {
        // Has no block-level fallback: any failed condition yields black.
        return if (getCustomization() != null &&
            getCustomization()!!.forYouEnableSettings &&
            isValidHexColorCode(getCustomization()!!.forYouFeedSectionTitleTextColor)) {
            Color.parseColor(getCustomization()!!.forYouFeedSectionTitleTextColor)
        } else {
            Color.BLACK
        }
    }

    val forYouFeedSectionAccentColor: Int get() {
        // Falls back to the block accent color when a customization exists, and to a fixed hex
        // color only when none is parsed.
        return if (getCustomization() != null) {
            if (getCustomization()!!.forYouEnableSettings &&
                isValidHexColorCode(getCustomization()!!.forYouFeedSectionAccentColor)) {
                Color.parseColor(getCustomization()!!.forYouFeedSectionAccentColor)
            } else {
                getBlockAccentColor()
            }
        } else {
            Color.parseColor("#007AFF")
        }
    }

    // For You Custom Strings
    val forYouHeaderIcon: String get() {
        // With For You settings enabled, the customization's icon name is returned unchanged, even
        // when empty. Otherwise ProfileConfig.showYourStoriesMarketing() picks between the two
        // built-in names, also when a customization exists but has For You disabled.
        return if (getCustomization() != null && getCustomization()!!.forYouEnableSettings) {
            getCustomization()!!.forYouHeaderIcon
        } else if (ProfileConfig.showYourStoriesMarketing()) {
            "heart"
        } else {
            "sun"
        }
    }

    val forYouHeaderTitleText: String get() {
        // Callers receive an empty string, never null, whenever For You settings are off or no
        // customization exists.
        return if (getCustomization() != null && getCustomization()!!.forYouEnableSettings) {
            getCustomization()!!.forYouHeaderTitleText
        } else {
            ""
        }
    }

    val forYouHeaderSubtitle: String get() {
        return if (getCustomization() != null && getCustomization()!!.forYouEnableSettings) {
            getCustomization()!!.forYouHeaderSubtitle
        } else {
            ""
        }
    }

    // Block views
    val blockBackgroundColor: Int get() {
        // Block-level card background, shared by the first thumbnail shape overload and several
        // For You fallbacks; its default comes from AppConfig.
        return if (getCustomization() != null && getCustomization()!!.blockSettingsEnabled &&
            isValidHexColorCode(getCustomization()!!.blockCardBgColor)) {
            parseColor(getCustomization()!!.blockCardBgColor)
        } else {
            AppConfig.defaultBackgroundColor
        }
    }

    /**
     * Used as the fallback for both For You card text getters when a customization exists.
     */
    val blockTextColor: Int get() {
        return if (getCustomization() != null && getCustomization()!!.blockSettingsEnabled &&
            isValidHexColorCode(getCustomization()!!.blockPrimaryColor)) {
            parseColor(getCustomization()!!.blockPrimaryColor)
        } else {
            AppConfig.defaultTextColor
        }
    }

    /**
     * Uses the same SectionConfig precedence as getFeedBackgroundColor, with defaultSecondaryColor
     * in place of defaultViewColor. The customization's blockSecondaryColor is read only when
     * SectionConfig's flag is explicitly false, or unset with a zero color.
     */
    fun getBlockSecondaryColor(): Int {
        // block Settings Enabled?
        if (SectionConfig.enableCustomization() == true ||
            (SectionConfig.enableCustomization() == null &&
                    SectionConfig.defaultSecondaryColor != 0)) {
            return SectionConfig.defaultSecondaryColor!!
        } else if (getCustomization() != null && getCustomization()!!.blockSettingsEnabled &&
            isValidHexColorCode(getCustomization()!!.blockSecondaryColor)) {
            return parseColor(getCustomization()!!.blockSecondaryColor)
        } else {
            return Color.GRAY
        }
    }
    @get:JvmName("blockSecondaryColor") val blockSecondaryColor: Int get() = getBlockSecondaryColor()

    fun getBlockTitleColor(): Int {
        // No SectionConfig check here, unlike getBlockSecondaryColor; gray is the fallback.
        return if (getCustomization() != null && getCustomization()!!.blockSettingsEnabled &&
            isValidHexColorCode(getCustomization()!!.blockTitleColor)) {
            parseColor(getCustomization()!!.blockTitleColor)
        } else {
            Color.GRAY
        }
    }
    @get:JvmName("blockTitleColor") val blockTitleColor: Int get() = getBlockTitleColor()

    fun getBlockAccentColor(): Int {
        // Also serves as the fallback for forYouFeedSectionAccentColor when a customization
        // exists.
        return if (getCustomization() != null && getCustomization()!!.blockSettingsEnabled &&
            isValidHexColorCode(getCustomization()!!.blockAccentColor)) {
            parseColor(getCustomization()!!.blockAccentColor)
        } else {
            AppConfig.defaultAccentColor
        }
    }
    @get:JvmName("blockAccentColor") val blockAccentColor: Int get() = getBlockAccentColor()

    val notificationPromptColor: Int get() {
        // Reads the same blockAccentColor field as getBlockAccentColor but falls back to a fixed
        // hex color rather than AppConfig.defaultAccentColor. The two differ only when the
        // customization value is not used.
        return if (getCustomization() != null && getCustomization()!!.blockSettingsEnabled &&
            isValidHexColorCode(getCustomization()!!.blockAccentColor)) {
            parseColor(getCustomization()!!.blockAccentColor)
        } else {
            Color.parseColor("#2D52A9")
        }
    }

    /**
     * Picks the corner style for a thumbnail from blockBackgroundColor. A colored card is rounded
     * only on the edge that meets the card: left for a headline, top otherwise. A card matching
     * either white value rounds all corners, and the base style supplies the rest of the shape
     * appearance.
     */
    fun getThumbShapeAppearanceModel(context: Context, headline: Boolean) : ShapeAppearanceModel {
        return ShapeAppearanceModel
            .builder(
                context,
                com.google.android.material.R.style.ShapeAppearance_MaterialComponents_MediumComponent,
                if ((blockBackgroundColor != Color.WHITE &&
                            blockBackgroundColor != parseColor("#FFFFFF"))) {
                    // blockBackgroundColor is a computed getter, so each reference in the
                    // comparison above re-runs its customization checks.
                    if (headline) R.style.ImageView_LeftCorner else R.style.ImageView_TopCorner
                } else {
                    R.style.ImageView_AllCorner
                }
            ).build()
    }

    /**
     * Same corner choice as the context-only overload, but driven by the Block's own
     * backgroundColor and the caller's horizontal flag instead of the customization.
     */
    fun getThumbShapeAppearanceModel(block: Block, context: Context, horizontal: Boolean) : ShapeAppearanceModel = with(block) {
        ShapeAppearanceModel
            .builder(
                context,
                com.google.android.material.R.style.ShapeAppearance_MaterialComponents_MediumComponent,
                if ((backgroundColor != Color.WHITE &&
                            backgroundColor != parseColor("FFFFFF"))) {
                    if (horizontal) R.style.ImageView_LeftCorner else R.style.ImageView_TopCorner
                } else {
                    R.style.ImageView_AllCorner
                }
            ).build()
    }

    /**
     * Derives the horizontal flag from the block style. "headline_with_preview" and "player" get
     * the left-corner variant on a colored block, and every other style gets the top-corner one.
     */
    fun getThumbShapeAppearanceModel(block: Block, context: Context) : ShapeAppearanceModel = with(block) {
        getThumbShapeAppearanceModel(
            this, context,
            style == "headline_with_preview" ||
                    style == "player"
        )
    }

    /**
     * Corner style for the play overlay. On a colored block, only "headline_with_preview" rounds
     * the bottom-left corner and other styles get no rounding. On a white block, every style gets
     * the bottom-left style.
     */
    fun getPlayShapeAppearanceModel(block: Block, context: Context?) : ShapeAppearanceModel = with(block) {
        ShapeAppearanceModel
            .builder(
                context,
                com.google.android.material.R.style.ShapeAppearance_MaterialComponents_MediumComponent,
                if ((backgroundColor != Color.WHITE &&
                            backgroundColor != parseColor("FFFFFF"))) {
                    if (style == "headline_with_preview") {
                        R.style.ImageView_BottomLeftCorner
                    } else {
                        R.style.ImageView_NoCorner
                    }
                } else {
                    R.style.ImageView_BottomLeftCorner
                }
            ).build()
    }

    fun formatBlockDate(context:Context, date: Date): String {
        // Setting 2 (relative time) is used whenever no customization exists or block settings are
        // disabled. The stored blockTimestampSetting is honoured only with block settings on.
        val blockTimestampSetting = getCustomization()?.let {
            if (it.blockSettingsEnabled) it.blockTimestampSetting else 2
        } ?: 2 // Default to 2
        return when (blockTimestampSetting) {
            // The pattern uses the device default locale and 12-hour time with an AM/PM marker.
            1 -> {
                // Absolute date and time
                SimpleDateFormat("MM/dd/yy hh:mm a", Locale.getDefault()).format(date)
            }
            2 -> {
                // Relative time
                val diff = (System.currentTimeMillis() - date.time) / 1000
                // diff is in whole seconds, and each division truncates, so 3599 seconds gives 59
                // minutes and 0 hours.
                val minutes = diff / 60
                val hours = minutes / 60
                // Example: a date 150 minutes old gives minutes 150 and hours 2, which skips the
                // first branch and formats the hours string with 2. Five hours old gives the today
                // string, and 8 hours or more gives an empty string. A future date makes diff
                // negative, which lands in the minutes branch with a negative count.
                when {
                    minutes < 60 -> String.format(Locale.getDefault(), context.getString(R.string.d_minutes_ago), minutes)
                    hours < 3 -> String.format(Locale.getDefault(), context.getString(R.string.d_hours_ago), hours)
                    hours < 8 -> context.getString(R.string.today)
                    else -> ""
                }
            }
            else -> "" // 0 or any other value = hide date
        }
    }

    /**
     * Only a blockSourceAppearance of 0 with block settings on hides the source. Every other
     * value, and any missing or disabled customization, keeps it visible.
     */
    fun getBlockSourceVisibility(): Int {
        return if (getCustomization() != null && getCustomization()!!.blockSettingsEnabled &&
            getCustomization()!!.blockSourceAppearance == 0) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }
    @get:JvmName("blockSourceVisibility") val blockSourceVisibility: Int get() = getBlockSourceVisibility()

    fun getCardBadges(): List<CardBadge> {
        // Returns the list unfiltered; setBadgeIfNeeded applies the cbActive filter itself.
        return getCustomization()?.cardBadges ?: emptyList()
    }

    val blockAccentBarVisibility: Boolean get() {
        // A value of 0 with block settings enabled always hides the bar. Otherwise the AppConfig
        // accentBar string must equal "enabled" exactly for the bar to show.
        return if (getCustomization() != null && getCustomization()!!.blockSettingsEnabled &&
            getCustomization()!!.blockAccentBarAppearance == 0) {
            false
        } else {
            AppConfig.accentBar == "enabled"
        }
    }

    // Section view
    fun getSectionBackgroundColor(): Int {
        // The section-view color getters share the sectionSettingsEnabled gate, and each falls
        // back to its own fixed color.
        return if (getCustomization() != null && getCustomization()!!.sectionSettingsEnabled &&
            isValidHexColorCode(getCustomization()!!.sectionViewColor)) {
            parseColor(getCustomization()!!.sectionViewColor)
        } else {
            Color.parseColor("#EDEBEB")
        }
    }
    @get:JvmName("sectionBackgroundColor") val sectionBackgroundColor: Int get() = getSectionBackgroundColor()

    fun getSectionTextColor(): Int {
        return if (getCustomization() != null && getCustomization()!!.sectionSettingsEnabled &&
            isValidHexColorCode(getCustomization()!!.sectionTextColor)) {
            parseColor(getCustomization()!!.sectionTextColor)
        } else {
            Color.GRAY
        }
    }
    @get:JvmName("sectionTextColor") val sectionTextColor: Int get() = getSectionTextColor()

    fun getSectionHeaderColor(): Int {
        return if (getCustomization() != null && getCustomization()!!.sectionSettingsEnabled &&
            isValidHexColorCode(getCustomization()!!.sectionHeaderTextColor)) {
            parseColor(getCustomization()!!.sectionHeaderTextColor)
        } else {
            Color.BLACK
        }
    }
    @get:JvmName("sectionHeaderColor") val sectionHeaderColor: Int get() = getSectionHeaderColor()

    fun getSectionCellBackgroundColor(): Int {
        return if (getCustomization() != null && getCustomization()!!.sectionSettingsEnabled &&
            isValidHexColorCode(getCustomization()!!.sectionCellFillColor)) {
            parseColor(getCustomization()!!.sectionCellFillColor)
        } else {
            Color.WHITE
        }
    }
    @get:JvmName("sectionCellBackgroundColor") val sectionCellBackgroundColor: Int get() = getSectionCellBackgroundColor()

    fun getSectionIndicatorColor(): Int {
        // Not a hex value. The setting 1 selects black, and any other number, or a disabled or
        // missing customization, selects light gray.
        return if (getCustomization() != null && getCustomization()!!.sectionSettingsEnabled &&
            getCustomization()!!.sectionIndicatorColor == 1) {
            Color.BLACK
        } else {
            Color.LTGRAY
        }
    }

    fun getHeaderCellFillColor(): Int {
        return if (getCustomization() != null &&
            getCustomization()!!.sectionSettingsEnabled &&
            isValidHexColorCode(getCustomization()!!.headerCellFillColor)
        ) {
            Color.parseColor(getCustomization()!!.headerCellFillColor)
        } else {
            // The transparent fallback leaves the header cell unfilled when no valid fill is
            // configured.
            Color.TRANSPARENT
        }
    }
    @get:JvmName("headerCellFillColor") val headerCellFillColor: Int get() = getHeaderCellFillColor()

    // Navigation custom settings
    fun getNavBarBackgroundColor(): Int {
        // The navigation, tab, sticky ad and button colors all depend on
        // navigationSettingsEnabled. The nav bar, selected tab and sticky ad share
        // AppConfig.defaultHeaderColor as their fallback.
        return if (getCustomization() != null && getCustomization()!!.navigationSettingsEnabled &&
            isValidHexColorCode(getCustomization()!!.navBarBgColor)) {
            parseColor(getCustomization()!!.navBarBgColor)
        } else {
            AppConfig.defaultHeaderColor
        }
    }
    @get:JvmName("navBarBackgroundColor") val navBarBackgroundColor: Int get() = getNavBarBackgroundColor()

    fun getNavBarTextColor(): Int {
        return if (getCustomization() != null && getCustomization()!!.navigationSettingsEnabled &&
            isValidHexColorCode(getCustomization()!!.navBarTextColor)) {
            parseColor(getCustomization()!!.navBarTextColor)
        } else {
            AppConfig.defaultHeaderTextColor
        }
    }
    @get:JvmName("navBarTextColor") val navBarTextColor: Int get() = getNavBarTextColor()

    fun getTabBarBackgroundColor(): Int {
        return if (getCustomization() != null && getCustomization()!!.navigationSettingsEnabled &&
            isValidHexColorCode(getCustomization()!!.tabBarBgColor)) {
            parseColor(getCustomization()!!.tabBarBgColor)
        } else {
            Color.WHITE
        }
    }

    fun getTabSelectedColor(): Int {
        return if (getCustomization() != null && getCustomization()!!.navigationSettingsEnabled &&
            isValidHexColorCode(getCustomization()!!.tabBarSelectedColor)) {
            parseColor(getCustomization()!!.tabBarSelectedColor)
        } else {
            AppConfig.defaultHeaderColor
        }
    }

    fun getTabUnselectedColor(): Int {
        return if (getCustomization() != null && getCustomization()!!.navigationSettingsEnabled &&
            isValidHexColorCode(getCustomization()!!.tabBarUnselectedColor)) {
            parseColor(getCustomization()!!.tabBarUnselectedColor)
        } else {
            Color.GRAY
        }
    }

    fun getStickyAdBgColor(): Int {
        return if (getCustomization() != null && getCustomization()!!.navigationSettingsEnabled &&
            isValidHexColorCode(getCustomization()!!.stickyAdBgColor)) {
            parseColor(getCustomization()!!.stickyAdBgColor)
        } else {
            AppConfig.defaultHeaderColor
        }
    }

    // App customization - button colors
    fun getButtonColor(): Int {
        // The button color is also the stroke and text color in the outline helpers below, so
        // changing it affects every button style set here.
        return if (getCustomization() != null && getCustomization()!!.navigationSettingsEnabled &&
            isValidHexColorCode(getCustomization()!!.buttonColor)) {
            parseColor(getCustomization()!!.buttonColor)
        } else {
            Color.parseColor("#007AFF")
        }
    }
    @get:JvmName("buttonColor") val buttonColor: Int get() = getButtonColor()

    fun getButtonTextColor(): Int {
        return if (getCustomization() != null && getCustomization()!!.navigationSettingsEnabled &&
            isValidHexColorCode(getCustomization()!!.buttonTextColor)) {
            parseColor(getCustomization()!!.buttonTextColor)
        } else {
            Color.WHITE
        }
    }
    @get:JvmName("buttonTextColor") val buttonTextColor: Int get() = getButtonTextColor()

    fun setSelectedColors(button: Button): Unit = with(button) {
        // Tinting the background fills the button with the button color while the text uses the
        // button text color, the reverse of setUnselectedColors.
        this.backgroundTintList = ColorStateList.valueOf(getButtonColor())
        this.setTextColor(getButtonTextColor())
    }

    fun setUnselectedColors(button: Button): Unit = with(button) {
        this.setTextColor(getButtonColor())
        // The tint is cleared so the drawable's own stroke and fill show. A tint left over from
        // setSelectedColors would otherwise recolor the whole shape.
        this.backgroundTintList = null
        // Requires the background to be a GradientDrawable; any other drawable makes this cast
        // throw ClassCastException. The stroke width of 2 is in pixels, and the same drawable
        // object is edited and then assigned back.
        val shape = this.background as GradientDrawable
        shape.setStroke(2, getButtonColor())
        // The fill takes the button text color while the text takes the button color, inverting
        // the selected look.
        shape.setColor(getButtonTextColor())
        this.background = shape
    }

    fun setOutlineColors(button: Button): Unit = with(button) {
        // Like setUnselectedColors but with a transparent fill, so only the colored stroke and
        // text remain.
        this.setTextColor(getButtonColor())
        this.backgroundTintList = null
        val shape = this.background as GradientDrawable
        shape.setStroke(2, getButtonColor())
        shape.setColor(Color.TRANSPARENT)
        this.background = shape
    }

    fun setBadgeIfNeeded(imageView: ImageView, card: Card): Unit = with(imageView) {
        // Hidden first so that, when nothing below matches, a view made visible for an earlier
        // card does not stay visible.
        this.visibility = View.GONE
        // PUI: 'For You' marketing text
        if (ProfileConfig.showYourStoriesMarketing() &&
            card.keywords.contains("election2024")) {
            // This branch only makes the view visible. It loads no image, so the view shows
            // whatever drawable it already holds.
            this.visibility = View.VISIBLE
        } else { // From profile config
            val cardBadges = getCardBadges()
                .filter { it.cbActive }
            // Takes the first active badge whose comma-separated cbKeyword list has any trimmed
            // entry contained in card.keywords. For example, "sports, local" is tested as "sports"
            // and "local". List order decides the winner when several badges match.
            val cardBadge = cardBadges.firstOrNull { cardBadge ->
                return@firstOrNull cardBadge.cbKeyword
                    .split(",")
                    .map { keyword -> keyword.trim() }
                    .any { keyword ->
                        card.keywords.contains(keyword)
                    }
            }
            // The badge is shown only when its cbImage is non-empty. The picture itself is loaded
            // from cbImageUrl by Picasso into this view, and the view stays hidden when no badge
            // matched.
            if (cardBadge?.cbImage?.isNotEmpty() == true) {
                Picasso.get().load(cardBadge.cbImageUrl).into(this)
                this.visibility = View.VISIBLE
            }
        }
    }

    fun setSecondaryColor(switch: SwitchMaterial): Unit = with(switch) {
        val elevationOverlayProvider = ElevationOverlayProvider(context)
        // Android uses the first state set that matches, so each entry lines up by index with the
        // colors array below: enabled checked, enabled unchecked, disabled checked, disabled
        // unchecked.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_enabled, android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_enabled, -android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_enabled, android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_enabled, -android.R.attr.state_checked),
        )
        val surfaceColor = MaterialColors.getColor(this, com.google.android.material.R.attr.colorSurface)
        // Same accent rule as getBlockAccentColor, but the fallback is the R.color.blue resource
        // rather than AppConfig.defaultAccentColor.
        val primaryColor = if ((
            getCustomization() != null &&
            getCustomization()!!.blockSettingsEnabled &&
            isValidHexColorCode(getCustomization()!!.blockAccentColor)
        )) {
            parseColor(getCustomization()!!.blockAccentColor)
        } else {
            context.getColor(R.color.blue)
        }
        val thumbElevation =
            resources.getDimension(com.google.android.material.R.dimen.mtrl_switch_thumb_elevation)
        // Both unchecked states use the surface color passed through the provider's overlay for
        // the thumb's elevation, so enabled and disabled unchecked look the same.
        val thumbColor =
            elevationOverlayProvider.compositeOverlayIfNeeded(surfaceColor, thumbElevation)
        val colors = IntArray(states.size)
        // MaterialColors.layer composites primaryColor over surfaceColor at the given alpha: full
        // strength when checked and enabled, 38% when checked but disabled.
        colors[0] = MaterialColors.layer(surfaceColor, primaryColor, 1.00f) // ON
        colors[1] = thumbColor // OFF
        colors[2] = MaterialColors.layer(surfaceColor, primaryColor, 0.38f) // ON disabled
        colors[3] = thumbColor // OFF Disabled
        val thumbTintList = ColorStateList(states, colors)
        this.let {
            // Track and thumb share one list, so both take the same color in each state.
            it.trackTintList = thumbTintList
            it.thumbTintList = thumbTintList
        }
    }

    /**
     * Outline look for text fields: a transparent fill with a button-colored stroke. Unlike the
     * button version, it leaves the text color unchanged, and the same GradientDrawable
     * requirement applies.
     */
    fun setOutlineColors(editText: EditText): Unit = with(editText) {
        this.backgroundTintList = null
        val shape = this.background as GradientDrawable
        shape.setStroke(2, getButtonColor())
        shape.setColor(Color.TRANSPARENT)
        this.background = shape
    }

    // Article custom settings
    fun getArticleTextColor(): Int {
        // The article color getters share the articleSettingsEnabled gate. The serif flag and
        // footer content below are read without it.
        return if (getCustomization() != null && getCustomization()!!.articleSettingsEnabled &&
            isValidHexColorCode(getCustomization()!!.articleTextColor)) {
            parseColor(getCustomization()!!.articleTextColor)
        } else {
            AppConfig.defaultTextColor
        }
    }
    @get:JvmName("articleTextColor") val articleTextColor: Int get() = getArticleTextColor()

    val articleLinkColor: Int get() {
        return if (getCustomization() != null && getCustomization()!!.articleSettingsEnabled &&
            isValidHexColorCode(getCustomization()!!.articleLinkColor)) {
            parseColor(getCustomization()!!.articleLinkColor)
        } else {
            Color.BLUE // Default blue
        }
    }

    fun getArticleBackgroundColor(): Int {
        return if (getCustomization() != null && getCustomization()!!.articleSettingsEnabled &&
            isValidHexColorCode(getCustomization()!!.articleBackgroundColor)) {
            parseColor(getCustomization()!!.articleBackgroundColor)
        } else {
            Color.WHITE // Default white
        }
    }
    @get:JvmName("articleBackgroundColor") val articleBackgroundColor: Int get() = getArticleBackgroundColor()

    val articleEmbeddedBgColor: Int get() {
        return if (getCustomization() != null && getCustomization()!!.articleSettingsEnabled &&
            isValidHexColorCode(getCustomization()!!.articleEmbeddedBgColor)) {
            parseColor(getCustomization()!!.articleEmbeddedBgColor)
        } else {
            Color.parseColor("#EDEBEB") // Default grey
        }
    }

    val articleEmbeddedTextColor: Int get() {
        return if (getCustomization() != null && getCustomization()!!.articleSettingsEnabled &&
            isValidHexColorCode(getCustomization()!!.articleEmbeddedTextColor)) {
            parseColor(getCustomization()!!.articleEmbeddedTextColor)
        } else {
            Color.BLACK // Default black
        }
    }

    /**
     * Ignores articleSettingsEnabled, and a missing customization yields false.
     */
    val isArticleSerifFont: Boolean get() {
        // Return true only if explicitly set to "Serif"
        return getCustomization()?.articleFontStyle == "Serif"
    }

    fun getArticleFooterContent(): String {
        return getCustomization()?.articleFooterContent ?: ""
    }
    @get:JvmName("articleFooterContent") val articleFooterContent: String get() = getArticleFooterContent()

    fun showArticleRelatedContent(): Boolean {
        return if (getCustomization() != null && getCustomization()!!.articleSettingsEnabled) {
            // Once article settings are enabled, only the value 1 shows related content; 0 or any
            // other number hides it.
            getCustomization()!!.articleShowRelatedContent == 1
        } else {
            true // Default show
        }
    }

    fun hideArticleAssetFlags(): Boolean {
        return if (getCustomization() != null && getCustomization()!!.articleSettingsEnabled) {
            getCustomization()!!.articleHideAssetFlags
        } else {
            false // Default show flags
        }
    }

    val authorBoxPosition: String get() {
        return if (getCustomization() != null && getCustomization()!!.articleSettingsEnabled) {
            // Returned unchanged when article settings are on, so an empty or unexpected value
            // reaches callers as is; "middle" applies only otherwise.
            getCustomization()!!.authorBoxPosition
        } else {
            "middle"
        }
    }

    // Collection view custom settings
    fun getCollectionBgColor(): Int {
        // The collection getters share the collectionSettingsEnabled gate, and several of them
        // share the same fixed fallback hex.
        return if (getCustomization() != null && getCustomization()!!.collectionSettingsEnabled &&
            isValidHexColorCode(getCustomization()!!.collectionBgColor)) {
            parseColor(getCustomization()!!.collectionBgColor)
        } else {
            Color.parseColor("#161616")
        }
    }
    @get:JvmName("collectionBgColor") val collectionBgColor: Int get() = getCollectionBgColor()

    fun getCollectionTextColor(): Int {
        return if (getCustomization() != null && getCustomization()!!.collectionSettingsEnabled &&
            isValidHexColorCode(getCustomization()!!.collectionTextColor)) {
            parseColor(getCustomization()!!.collectionTextColor)
        } else {
            Color.parseColor("#F2F2F2")
        }
    }
    @get:JvmName("collectionTextColor") val collectionTextColor: Int get() = getCollectionTextColor()

    fun getCollectionCaptionTextColor(): Int {
        return if (getCustomization() != null && getCustomization()!!.collectionSettingsEnabled &&
            isValidHexColorCode(getCustomization()!!.collectionCaptionTextColor)) {
            parseColor(getCustomization()!!.collectionCaptionTextColor)
        } else {
            Color.parseColor("#F2F2F2")
        }
    }

    fun getCollectionGridButtonBgColor(): Int {
        return if (getCustomization() != null && getCustomization()!!.collectionSettingsEnabled &&
            isValidHexColorCode(getCustomization()!!.collectionGridButtonBgColor)) {
            parseColor(getCustomization()!!.collectionGridButtonBgColor)
        } else {
            Color.parseColor("#F2F2F2")
        }
    }
    @get:JvmName("collectionGridButtonBgColor") val collectionGridButtonBgColor: Int get() = getCollectionGridButtonBgColor()

    fun getCollectionGridButtonIconColor(): Int {
        return if (getCustomization() != null && getCustomization()!!.collectionSettingsEnabled &&
            isValidHexColorCode(getCustomization()!!.collectionGridButtonIconColor)) {
            parseColor(getCustomization()!!.collectionGridButtonIconColor)
        } else {
            Color.parseColor("#D6D6D6")
        }
    }
    @get:JvmName("collectionGridButtonIconColor") val collectionGridButtonIconColor: Int get() = getCollectionGridButtonIconColor()

    val collectionCellFillColor: Int get() {
        return if (getCustomization() != null && getCustomization()!!.collectionSettingsEnabled &&
            isValidHexColorCode(getCustomization()!!.collectionGridCellFillColor)) {
            parseColor(getCustomization()!!.collectionGridCellFillColor)
        } else {
            Color.BLACK
        }
    }

    val collectionCellStrokeColor: Int get() {
        return if (getCustomization() != null && getCustomization()!!.collectionSettingsEnabled &&
            isValidHexColorCode(getCustomization()!!.collectionGridCellStrokeColor)) {
            parseColor(getCustomization()!!.collectionGridCellStrokeColor)
        } else {
            Color.parseColor("#F2F2F2")
        }
    }

    fun getCustomEndpoint(): String {
        return if (getCustomization() != null) {
            // Resolution order: no customization gives "nowapp". useNativeEndpoint gives "native",
            // even when a custom endpoint is enabled. An enabled custom endpoint gives its URL,
            // and anything else gives "nowapp".
            if (useNativeEndpoint()) {
                "native"
            } else {
                if (getCustomization()!!.enableCustomEndpoint) {
                    // Make sure the custom endpoint ends with '/'
                    if (getCustomization()!!.customEndpointUrl.endsWith("/")) {
                        getCustomization()!!.customEndpointUrl
                    } else {
                        // Example: a stored value ending in "api" becomes "api/", while one
                        // already ending in a slash is returned untouched. An empty stored value
                        // becomes "/".
                        getCustomization()!!.customEndpointUrl + "/"
                    }
                } else {
                    "nowapp"
                }
            }
        } else {
            "nowapp"
        }
    }
    @get:JvmName("customEndpoint") val customEndpoint: String get() = getCustomEndpoint()

    fun useNativeEndpoint(): Boolean {
        // Also read by getCustomEndpoint, where it takes priority over the custom endpoint
        // setting.
        return getCustomization()?.useNativeEndpoint ?: false
    }

    fun showNativeNewsletter(): Boolean {
        // These feature flags have no enable gate and return false whenever no customization is
        // parsed.
        return getCustomization()?.showNativeNewsletter ?: false
    }

    fun showWebLogin(): Boolean {
        return getCustomization()?.showWebLogin ?: false
    }

    fun showSectionSlider(): Boolean {
        return getCustomization()?.showSectionSlider ?: false
    }

    // Get status bar setting from customization
    fun showDarkStatusBar(): Boolean {
        return getCustomization()?.showDarkStatusBar ?: false
    }

    fun getAppMinVersion(): String {
        // An empty string is returned when no customization is parsed, so callers must handle ""
        // rather than null.
        return getCustomization()?.appMinVersion ?: ""
    }

    fun isHtmlMode(): Boolean {
        return getCustomization()?.htmlMode ?: false
    }

    fun isLoginDisabled(): Boolean {
        return getCustomization()?.disableLogin ?: false
    }

    // Analytics
    fun enableChartBeatAnalytics(): Boolean {
        // The analytics flags and ids come straight from the customization without an enable gate.
        // Absent values become false or an empty string, never null.
        return getCustomization()?.enableChartBeatAnalytics ?: false
    }

    val chartBeatId: String get() {
        return getCustomization()?.chartBeatId ?: ""
    }

    val chartBeatDomain: String get() {
        return getCustomization()?.chartBeatDomain ?: ""
    }

    fun enableCustomerIO(): Boolean {
        return getCustomization()?.enableCustomerIO ?: false
    }

    val customerIOSiteId: String get() {
        return getCustomization()?.customerIOSiteId ?: ""
    }

    val customerIOApiKey: String get() {
        return getCustomization()?.customerIOApiKey ?: ""
    }

    fun enableOsana(): Boolean {
        return getCustomization()?.enableOsana ?: false
    }

    val osanaCustomerId: String get() {
        return getCustomization()?.osanaCustomerId ?: ""
    }

    val osanaConfigId: String get() {
        return getCustomization()?.osanaConfigId ?: ""
    }

    val osanaDomain: String get() {
        return getCustomization()?.osanaDomain ?: ""
    }

    // Other
    fun enableObdeVik(): Boolean {
        // Same pattern as the analytics getters: false and an empty string when no customization
        // is parsed.
        return getCustomization()?.enableObdeVik ?: false
    }

    val obdeVikAppId: String get() {
        return getCustomization()?.obdeVikAppId ?: ""
    }

    // E-Edition options
    fun hideEEditionPrintShare(): Boolean {
        // The E-Edition flags and titles fall back to false or an empty string, and the extra
        // issue count falls back to 0.
        return getCustomization()?.hidePrintShare ?: false
    }

    fun hideEEditionDate(): Boolean {
        return getCustomization()?.hideShowCaseDate ?: false
    }

    fun getEEditionShowCaseTitle(): String {
        return getCustomization()?.showCaseIssueTitle ?: ""
    }

    fun getEEditionAdditionalTitle(): String {
        return getCustomization()?.additionalIssueTitle ?: ""
    }

    val eEditionIssueCount: Int get() {
        return getCustomization()?.additionalIssueCount ?: 0
    }

    // Search options
    fun isSearchDisabled(): Boolean {
        return getCustomization()?.disableSearch ?: false
    }

    val defaultSearchSortBy: SearchViewModel.SortBy get() {
        // A missing sortBy is treated as 0, which, like any value other than 1 or 2, maps to
        // relevance.
        return when (getCustomization()?.sortBy ?: 0) {
            1 -> SearchViewModel.SortBy.TITLE
            2 -> SearchViewModel.SortBy.START_TIME
            else -> SearchViewModel.SortBy.RELEVANCE // Default to relevance
        }
    }

    /**
     * Calculate date from `dateRange` and return in MM/DD/YYYY format
     */
    val defaultSearchDateFrom: String get() {
        // Starts from the current device time and moves back by the named range. Calendar
        // arithmetic rolls over month and year boundaries as needed.
        val calendar = Calendar.getInstance()
        // An absent or unrecognised dateRange returns an empty string before any formatting, so
        // callers get "" rather than today's date.
        when (getCustomization()?.dateRange ?: "") {
            "one_day_ago" -> calendar.add(Calendar.DAY_OF_MONTH, -1)
            "two_days_ago" -> calendar.add(Calendar.DAY_OF_MONTH, -2)
            "three_days_ago" -> calendar.add(Calendar.DAY_OF_MONTH, -3)
            "seven_days_ago" -> calendar.add(Calendar.DAY_OF_MONTH, -7)
            "thirty_days_ago" -> calendar.add(Calendar.DAY_OF_MONTH, -30)
            "one_year_ago" -> calendar.add(Calendar.YEAR, -1)
            "five_years_ago" -> calendar.add(Calendar.YEAR, -5)
            else -> return ""
        }
        // Formats in the default locale with a four-digit year. The time of day is carried over
        // from the current time but is not printed.
        return SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(calendar.time)
    }

    // Asset types to search
    val searchAssetTypes: String get() {
        return getCustomization()?.assetTypes ?: ""
    }

    // Exclude AP content if enabled, plus any specific flags
    val searchExcludeFlags: String get() {
        // Combines the AP toggle with the free-form flag list. True with "sports" yields
        // "ap,sports", true with empty flags yields "ap", false with "sports" yields "sports", and
        // false with empty flags yields an empty string. The flag string is inserted unmodified,
        // without trimming.
        val excludeAP = getCustomization()?.excludeApContent ?: false
        val excludeFlags = getCustomization()?.excludeFlags ?: ""
        return when {
            excludeAP && excludeFlags.isEmpty() -> {
                "ap"
            }
            !excludeAP && excludeFlags.isNotEmpty() -> {
                excludeFlags
            }
            excludeAP && excludeFlags.isNotEmpty() -> {
                "ap,$excludeFlags"
            }
            else -> ""
        }
    }

    val searchExcludeSections: String get() {
        // Passed through unchanged from the customization, with an empty string when none is
        // parsed; the same holds for the excluded keywords below.
        return getCustomization()?.excludeSections ?: ""
    }

    val searchExcludeKeywords: String get() {
        return getCustomization()?.excludeKeywords ?: ""
    }
}
