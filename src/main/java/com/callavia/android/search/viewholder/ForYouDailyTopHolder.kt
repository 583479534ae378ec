/*
 * Renders the header block at the top of the For You feed and a horizontal strip of top stories.
 * The header has an optional heart or sun icon, a title and a subtitle, all colored from
 * CustomizationConfig. Each bind builds a new DailyTopAdapter from viewModel.getDailyTopItems().
 * The adapter binds one card per item, with a thumbnail, a play badge, open, share and bookmark
 * actions. Bookmark state lives in DbUtil: the icon is read from it on bind and read again after
 * each toggle.
 */
package com.callavia.android.search.viewholder

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.CardDailyTopBinding
import com.callavia.android.databinding.HolderDailyTopBinding
import com.callavia.android.db.DbUtil
import com.callavia.android.search.model.SearchItem
import com.callavia.android.search.viewmodel.ForYouViewModel
import com.callavia.android.utilities.openAsset
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.WeatherUtil
import com.callavia.android.utilities.share

class ForYouDailyTopHolder(val binding: HolderDailyTopBinding): RecyclerView.ViewHolder(binding.root), ForYouItemViewHolder {

    override fun bindViewHolder(item: SearchItem, viewModel: ForYouViewModel) {

        with(binding) {

            // Header, description and icon

            when {
                // The icon match ignores case, so "Heart" or "SUN" also match; any other value,
                // including an empty string, hides both icons.
                CustomizationConfig.forYouHeaderIcon.lowercase() == "heart" -> {

                    ivHeart.isVisible = true
                    tvSun.isInvisible = true

                    ivHeart.setColorFilter(CustomizationConfig.forYouHeaderTextColor)
                }

                CustomizationConfig.forYouHeaderIcon.lowercase() == "sun" -> {

                    // The sun is drawn as text: getIcon returns the glyph for the "clear"
                    // condition, shown in the weather icon typeface set just before it.
                    tvSun.typeface = WeatherUtil.getWeatherIconTypeface(binding.root.context)
                    tvSun.text = WeatherUtil.getIcon("clear", binding.root.context)
                    tvSun.setTextColor(CustomizationConfig.forYouHeaderTextColor)
                }

                else -> {

                    ivHeart.isVisible = false
                    tvSun.isVisible = false
                }
            }

            tvDescription.setTextColor(CustomizationConfig.forYouHeaderTextColor)

            tvHeader.setTextColor(CustomizationConfig.forYouHeaderTextColor)

            // A blank config value, such as "" or "  ", leaves the layout's own header text in
            // place instead of clearing it.
            if (CustomizationConfig.forYouHeaderTitleText.isNotBlank()) {

                tvHeader.text = CustomizationConfig.forYouHeaderTitleText
            }

            if (CustomizationConfig.forYouHeaderSubtitle.isNotBlank()) {

                tvDescription.text = CustomizationConfig.forYouHeaderSubtitle
            }

            // Container

            clDailyTop.setBackgroundColor(CustomizationConfig.forYouHeaderBackgroundColor)

            // List

            rvTopStories.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)

            // A new adapter is created on every bind from the view model's current list, so a
            // rebind picks up the latest top items.
            rvTopStories.adapter = DailyTopAdapter(viewModel.getDailyTopItems())
        }
    }

    /**
     * Adapter over a fixed list given at construction; the item count is the list size, so an
     * empty list shows no cards.
     */
    class DailyTopAdapter(val items: List<SearchItem>): RecyclerView.Adapter<DailyTopAdapter.DailyTopHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DailyTopHolder {

            return DailyTopHolder(CardDailyTopBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: DailyTopHolder, position: Int) {

            val item = items[position]

            with(holder) {

                // Background

                itemView.backgroundTintList = ColorStateList.valueOf(CustomizationConfig.forYouHeaderCardBackgroundColor)

                // Data

                with(binding) {

                    titleTextView.text = item.title

                    titleTextView.setTextColor(CustomizationConfig.forYouHeaderCardTextColor)

                    // Preview

                    ivPlay.setBackgroundColor(CustomizationConfig.blockAccentColor)
                    // The play badge shows only for video items.
                    ivPlay.isVisible = item.isVideo
                    // An empty previewUrl skips the load; otherwise Picasso shows default_image
                    // until the thumbnail arrives.
                    if (item.previewUrl.isNotEmpty()) {

                        Picasso.get()
                            .load(item.previewUrl)
                            .placeholder(R.drawable.default_image)
                            .into(ivThumb)
                    }

                    itemView.setOnClickListener {

                        // Opens the item by id and type, passing "daily_five" as the last
                        // argument, where the feed cards pass "your_stories".
                        openAsset(it.context, item.id, item.type, "daily_five")
                    }

                    // Share

                    bShare.setOnClickListener { item.share(binding.root.context) }
                    bShare.imageTintList = ColorStateList.valueOf(CustomizationConfig.forYouHeaderCardIconTextColor)

                    // Save

                    bSave.imageTintList = ColorStateList.valueOf(CustomizationConfig.forYouHeaderCardIconTextColor)
                    // The bookmark icon is read from DbUtil on every bind, because a recycled card
                    // may have shown another item.
                    bSave.setImageResource(if (DbUtil.isBookmarked(item.id)) R.drawable.bookmark_fill else R.drawable.bookmark)
                    // On tap, the prompt runs first, then the toggle; the icon is then read back
                    // from DbUtil instead of being flipped locally, so it matches the stored
                    // state.
                    bSave.setOnClickListener {

                        // Prompt
                        PromptUtil.triggerObdeVikPrompt(it.context, "asset_card_bookmark")
                        // Save
                        DbUtil.toggleBookmark(item)
                        // Bookmark state
                        bSave.setImageResource(if (DbUtil.isBookmarked(item.id)) R.drawable.bookmark_fill else R.drawable.bookmark)
                    }
                }
            }
        }

        /**
         * Holder that only exposes the card binding to onBindViewHolder.
         */
        class DailyTopHolder(val binding: CardDailyTopBinding): RecyclerView.ViewHolder(binding.root)
    }
}
