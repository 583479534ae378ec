/*
 * Renders a feed as a vertical list of blocks, picking a view holder for each block from its
 * style. setValues replaces the block list. getItemViewType turns a block's style into its index
 * in styles, or EMPTY when the style is unknown. onCreateViewHolder turns that index back into a
 * style and inflates the matching layout and holder. onBindViewHolder gives banner holders their
 * ad unit and every other feed holder the whole block.
 */
package com.callavia.android.feed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.base.ALERT_BANNER
import com.callavia.android.base.AUDIO_SLIDER
import com.callavia.android.base.BANNER
import com.callavia.android.base.BREAKING_NEWS
import com.callavia.android.base.CONTINUE_WATCHING
import com.callavia.android.base.ELECTION_CANDIDATES
import com.callavia.android.base.ELECTION_ISSUES
import com.callavia.android.base.ELECTION_PROGRESS
import com.callavia.android.base.ELECTION_TABLE
import com.callavia.android.base.EXTENDED_DETAILS
import com.callavia.android.base.FEATURE
import com.callavia.android.base.FLOATING_BANNER_AD
import com.callavia.android.base.HEADLINE
import com.callavia.android.base.HEADLINE_WITH_PREVIEW
import com.callavia.android.base.HORIZONTAL_SLIDER
import com.callavia.android.base.LIVE_VIDEO
import com.callavia.android.base.MEGA
import com.callavia.android.base.MEGA_SLIDER
import com.callavia.android.base.NOTIFICATION_SLIDER
import com.callavia.android.base.NOTIFICATION_TOPICS
import com.callavia.android.base.PINNED_CONTENT
import com.callavia.android.base.PLAYER
import com.callavia.android.base.PORTRAIT
import com.callavia.android.base.SQUARE
import com.callavia.android.base.TWO_COLUMN
import com.callavia.android.base.UTILITY_IMAGE
import com.callavia.android.base.UTILITY_TEXT
import com.callavia.android.base.VIDEO_SLIDER
import com.callavia.android.base.WEATHER_ALERT
import com.callavia.android.base.WEATHER_ALERT_SLIDER
import com.callavia.android.base.WEATHER_CURRENT
import com.callavia.android.base.WEATHER_CUSTOM
import com.callavia.android.base.WEATHER_GLIMPSE
import com.callavia.android.base.WEATHER_HOURLY
import com.callavia.android.base.WEATHER_WEEK
import com.callavia.android.base.YOUR_STORIES_SUGGEST
import com.callavia.android.databinding.BlockAlertBinding
import com.callavia.android.databinding.BlockBreakingNewsBinding
import com.callavia.android.databinding.BlockCardsBinding
import com.callavia.android.databinding.BlockElectionsBinding
import com.callavia.android.databinding.BlockLiveVideoBinding
import com.callavia.android.databinding.BlockMegaSliderBinding
import com.callavia.android.databinding.BlockPinnedContentBinding
import com.callavia.android.databinding.BlockSuggestBinding
import com.callavia.android.databinding.BlockUtilityImageBinding
import com.callavia.android.databinding.BlockUtilityTextBinding
import com.callavia.android.databinding.BlockWeatherAlertsSliderBinding
import com.callavia.android.databinding.BlockWeatherCurrentBinding
import com.callavia.android.databinding.BlockWeatherCustomBinding
import com.callavia.android.databinding.BlockWeatherGlimpseBinding
import com.callavia.android.databinding.BlockWeatherHourlyBinding
import com.callavia.android.databinding.BlockWeatherWeekBinding
import com.callavia.android.databinding.ItemBannerAdBinding
import com.callavia.android.feed.model.Block
import com.callavia.android.feed.viewholders.AlertViewHolder
import com.callavia.android.feed.viewholders.AudioSliderViewHolder
import com.callavia.android.feed.viewholders.BannerViewHolder
import com.callavia.android.feed.viewholders.BreakingNewsViewHolder
import com.callavia.android.feed.viewholders.ContinueWatchingViewHolder
import com.callavia.android.feed.viewholders.ElectionCandidatesViewHolder
import com.callavia.android.feed.viewholders.ElectionIssuesViewHolder
import com.callavia.android.feed.viewholders.ElectionProgressViewHolder
import com.callavia.android.feed.viewholders.ElectionTableViewHolder
import com.callavia.android.feed.viewholders.ExtendedViewHolder
import com.callavia.android.feed.viewholders.FeatureViewHolder
import com.callavia.android.feed.viewholders.HeadlinePreviewViewHolder
import com.callavia.android.feed.viewholders.HeadlineViewHolder
import com.callavia.android.feed.viewholders.HorizontalSliderViewHolder
import com.callavia.android.feed.viewholders.LiveVideoViewHolder
import com.callavia.android.feed.viewholders.MainFeedViewHolder
import com.callavia.android.feed.viewholders.MegaSliderViewHolder
import com.callavia.android.feed.viewholders.MegaViewHolder
import com.callavia.android.feed.viewholders.NotificationSliderViewHolder
import com.callavia.android.feed.viewholders.NotificationViewHolder
import com.callavia.android.feed.viewholders.PinnedContentViewHolder
import com.callavia.android.feed.viewholders.PlayerViewHolder
import com.callavia.android.feed.viewholders.PortraitViewHolder
import com.callavia.android.feed.viewholders.SquareViewHolder
import com.callavia.android.feed.viewholders.SuggestViewHolder
import com.callavia.android.feed.viewholders.TwoColumnViewHolder
import com.callavia.android.feed.viewholders.UtilityImageViewHolder
import com.callavia.android.feed.viewholders.UtilityTextViewHolder
import com.callavia.android.feed.viewholders.VideoSliderViewHolder
import com.callavia.android.feed.viewholders.WeatherAlertSliderViewHolder
import com.callavia.android.feed.viewholders.WeatherAlertViewHolder
import com.callavia.android.feed.viewholders.WeatherCurrentViewHolder
import com.callavia.android.feed.viewholders.WeatherCustomViewHolder
import com.callavia.android.feed.viewholders.WeatherGlimpseViewHolder
import com.callavia.android.feed.viewholders.WeatherHourlyViewHolder
import com.callavia.android.feed.viewholders.WeatherWeekViewHolder

/**
 * The blocks of a feed (home, section or topic), each shown by the view holder of its style.
 * Blocks of a style the app does not know get an empty row.
 */
class MainFeedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This list is replaced wholesale by setValues, and adapter positions index straight into it.
     */
    private val blocks: MutableList<Block> = arrayListOf()

    // View types, in the order of the styles below; anything else is EMPTY
    private val styles = listOf(
        HEADLINE, HEADLINE_WITH_PREVIEW, FEATURE, MEGA, MEGA_SLIDER, PORTRAIT, SQUARE, TWO_COLUMN,
        HORIZONTAL_SLIDER, EXTENDED_DETAILS, PLAYER, VIDEO_SLIDER, AUDIO_SLIDER, CONTINUE_WATCHING,
        BREAKING_NEWS, ALERT_BANNER, PINNED_CONTENT, LIVE_VIDEO, BANNER, FLOATING_BANNER_AD,
        WEATHER_GLIMPSE, WEATHER_CURRENT, WEATHER_CUSTOM, WEATHER_HOURLY, WEATHER_WEEK, WEATHER_ALERT,
        WEATHER_ALERT_SLIDER, NOTIFICATION_TOPICS, NOTIFICATION_SLIDER, UTILITY_TEXT, UTILITY_IMAGE,
        YOUR_STORIES_SUGGEST, ELECTION_TABLE, ELECTION_CANDIDATES, ELECTION_ISSUES, ELECTION_PROGRESS
    )

    /**
     * The caller's blocks are copied into the adapter's own list, so later changes to the caller's
     * list are not seen. Every row is then redrawn, since no diff is computed.
     */
    fun setValues(items: List<Block>) {
        blocks.clear()
        blocks.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * A block styled FEATURE gets view type 2 because FEATURE is third in styles. A style missing
     * from the list gets EMPTY.
     */
    override fun getItemViewType(position: Int): Int {
        // indexOf compares with equals and returns the first match, or -1 when there is none.
        val index = styles.indexOf(blocks[position].style)
        return if (index >= 0) index else EMPTY
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // EMPTY must be checked before styles[viewType], because -1 is not a valid index. Unknown
        // styles get a bare View with no content.
        if (viewType == EMPTY) return EmptyViewHolder(View(parent.context))
        // Branches are keyed by style value rather than by index, so reordering styles changes the
        // numbers but not which holder a style gets. A new style needs both a styles entry and a
        // branch here. ELECTION_PROGRESS is the only listed style without a branch of its own, so
        // it is what reaches the final else.
        return when (styles[viewType]) {
            // Most card and slider styles share the BlockCardsBinding layout and differ only in
            // their holder class.
            HEADLINE -> HeadlineViewHolder(BlockCardsBinding.inflate(inflater, parent, false))
            HEADLINE_WITH_PREVIEW -> HeadlinePreviewViewHolder(BlockCardsBinding.inflate(inflater, parent, false))
            FEATURE -> FeatureViewHolder(BlockCardsBinding.inflate(inflater, parent, false))
            MEGA -> MegaViewHolder(BlockCardsBinding.inflate(inflater, parent, false))
            MEGA_SLIDER -> MegaSliderViewHolder(BlockMegaSliderBinding.inflate(inflater, parent, false))
            PORTRAIT -> PortraitViewHolder(BlockCardsBinding.inflate(inflater, parent, false))
            SQUARE -> SquareViewHolder(BlockCardsBinding.inflate(inflater, parent, false))
            TWO_COLUMN -> TwoColumnViewHolder(BlockCardsBinding.inflate(inflater, parent, false))
            HORIZONTAL_SLIDER -> HorizontalSliderViewHolder(BlockCardsBinding.inflate(inflater, parent, false))
            EXTENDED_DETAILS -> ExtendedViewHolder(BlockCardsBinding.inflate(inflater, parent, false))
            PLAYER -> PlayerViewHolder(BlockCardsBinding.inflate(inflater, parent, false))
            VIDEO_SLIDER -> VideoSliderViewHolder(BlockCardsBinding.inflate(inflater, parent, false))
            AUDIO_SLIDER -> AudioSliderViewHolder(BlockCardsBinding.inflate(inflater, parent, false))
            CONTINUE_WATCHING -> ContinueWatchingViewHolder(BlockCardsBinding.inflate(inflater, parent, false))
            BREAKING_NEWS -> BreakingNewsViewHolder(BlockBreakingNewsBinding.inflate(inflater, parent, false))
            ALERT_BANNER -> AlertViewHolder(BlockAlertBinding.inflate(inflater, parent, false))
            PINNED_CONTENT -> PinnedContentViewHolder(BlockPinnedContentBinding.inflate(inflater, parent, false))
            LIVE_VIDEO -> LiveVideoViewHolder(BlockLiveVideoBinding.inflate(inflater, parent, false))
            // Both banner styles share one holder and layout; they differ only at bind time.
            BANNER, FLOATING_BANNER_AD -> BannerViewHolder(ItemBannerAdBinding.inflate(inflater, parent, false))
            WEATHER_GLIMPSE -> WeatherGlimpseViewHolder(BlockWeatherGlimpseBinding.inflate(inflater, parent, false))
            WEATHER_CURRENT -> WeatherCurrentViewHolder(BlockWeatherCurrentBinding.inflate(inflater, parent, false))
            WEATHER_CUSTOM -> WeatherCustomViewHolder(BlockWeatherCustomBinding.inflate(inflater, parent, false))
            WEATHER_HOURLY -> WeatherHourlyViewHolder(BlockWeatherHourlyBinding.inflate(inflater, parent, false))
            WEATHER_WEEK -> WeatherWeekViewHolder(BlockWeatherWeekBinding.inflate(inflater, parent, false))
            WEATHER_ALERT -> WeatherAlertViewHolder(BlockCardsBinding.inflate(inflater, parent, false))
            WEATHER_ALERT_SLIDER -> WeatherAlertSliderViewHolder(BlockWeatherAlertsSliderBinding.inflate(inflater, parent, false))
            NOTIFICATION_TOPICS -> NotificationViewHolder(BlockCardsBinding.inflate(inflater, parent, false))
            NOTIFICATION_SLIDER -> NotificationSliderViewHolder(BlockCardsBinding.inflate(inflater, parent, false))
            UTILITY_TEXT -> UtilityTextViewHolder(BlockUtilityTextBinding.inflate(inflater, parent, false))
            UTILITY_IMAGE -> UtilityImageViewHolder(BlockUtilityImageBinding.inflate(inflater, parent, false))
            YOUR_STORIES_SUGGEST -> SuggestViewHolder(BlockSuggestBinding.inflate(inflater, parent, false))
            ELECTION_TABLE -> ElectionTableViewHolder(BlockElectionsBinding.inflate(inflater, parent, false))
            ELECTION_CANDIDATES -> ElectionCandidatesViewHolder(BlockElectionsBinding.inflate(inflater, parent, false))
            ELECTION_ISSUES -> ElectionIssuesViewHolder(BlockElectionsBinding.inflate(inflater, parent, false))
            else -> ElectionProgressViewHolder(BlockElectionsBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * Binding dispatches on the holder's runtime type rather than on the view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val block = blocks[position]
        // Banner holders are tested first. Other MainFeedViewHolder instances get the whole block,
        // and EmptyViewHolder matches neither branch, so it stays blank.
        when (holder) {
            is BannerViewHolder -> {
                // A floating banner ad also receives the block's pos, while a plain banner
                // receives only the ad unit.
                if (block.style == FLOATING_BANNER_AD) holder.bindViewHolder(block.bannerAdUnit, block.pos)
                else holder.bindViewHolder(block.bannerAdUnit)
            }
            is MainFeedViewHolder -> holder.bindViewHolder(block)
        }
    }

    override fun getItemCount() = blocks.size

    /**
     * Holds the blank view used for blocks whose style is unknown.
     */
    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        /**
         * It is negative, so it can never equal an index into styles.
         */
        private const val EMPTY = -1
    }
}
