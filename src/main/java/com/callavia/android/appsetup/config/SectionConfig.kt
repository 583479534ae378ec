/*
 * Holds one parsed Config in a process-wide singleton and exposes its fields with fallbacks.
 * setConfiguration either parses a response string or takes a Config directly, and replaces the
 * held value; resetConfig clears it. With no config held, colors and intervals read as 0, strings
 * as empty, lists as empty, and the Boolean flags and feed blocks as null. Each getter reads the
 * held value on every access, so callers see whichever config was set last.
 */
package com.callavia.android.appsetup.config

import com.callavia.android.appsetup.model.Config
import com.callavia.android.feed.model.Block
import com.callavia.android.sections.model.SectionTopic
import com.callavia.android.utilities.network.parseAppConfig

object SectionConfig {

    /**
     * Null until a setConfiguration call; both overloads overwrite it and resetConfig sets it back
     * to null.
     */
    private var config: Config? = null

    //region Setups
    fun setConfiguration(response: String, isHome: Boolean = false) {
        // The home config only keeps its feed items
        config = if (isHome) parseAppConfig(response).let {
            // Every field not passed here takes its Config constructor default.
            Config(assetFeed = it.assetFeed, pinnedContent = it.pinnedContent, breakingNews = it.breakingNews)
        } else parseAppConfig(response)
    }

    fun setConfiguration(conf: Config) {
        config = conf
    }

    fun resetConfig() {
        config = null
    }
    //endregion

    //region Feed Variables
    fun enableCustomization(): Boolean? = config?.enableCustomization

    //CurrentColors
    val defaultViewColor: Int get() = config?.viewColor ?: 0
    val defaultTextColor: Int get() = config?.textColor ?: 0
    val defaultSecondaryColor: Int get() = config?.secondaryColor ?: 0
    val defaultAccentColor: Int get() = config?.accentColor ?: 0
    val defaultBackgroundColor: Int get() = config?.backgroundColor ?: 0

    val accentBar: String get() = config?.accentBar ?: ""
    //endregion

    //region Ad Items
    fun enableAdvertising(): Boolean? = config?.enableAdvertising

    //Ad Settings
    val bannerAdUnit: String get() = config?.bannerAdUnit ?: ""
    val bannerAdIntervalDisplay: String get() = config?.bannerAdIntervalDisplay ?: ""
    val bannerAdInterval: Int get() = config?.bannerAdInterval ?: 0
    //endregion

    //region Feed Settings
    val feedStickyAdUnit: String get() = config?.assetAdUnit ?: ""

    //Feed Items
    fun getPinnedContent(): Block? = config?.pinnedContent
    fun getBreakingNews(): Block? = config?.breakingNews
    fun getAssetFeed(): List<Block> = config?.assetFeed ?: emptyList()
    //endregion

    //region Section Options
    val sectionTopics: List<SectionTopic> get() = config?.topics ?: emptyList()
    //endregion

}
