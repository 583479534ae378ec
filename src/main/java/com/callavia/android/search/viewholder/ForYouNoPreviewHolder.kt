/*
 * Binds a text-only headline card in the For You feed. It shows the title and timestamp in the
 * feed card text color and always hides the flag and source labels. Each bind sets up share,
 * bookmark and open actions on the views. Bookmark state is kept in DbUtil and read again after
 * every toggle. Tapping the card opens the item with "your_stories" as the last openAsset
 * argument, the same value used by the preview card.
 */
package com.callavia.android.search.viewholder

import android.content.res.ColorStateList
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.CardHeadlineBinding
import com.callavia.android.db.DbUtil
import com.callavia.android.search.model.SearchItem
import com.callavia.android.search.viewmodel.ForYouViewModel
import com.callavia.android.utilities.openAsset
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.share

class ForYouNoPreviewHolder(val binding: CardHeadlineBinding): RecyclerView.ViewHolder(binding.root), ForYouItemViewHolder {

    override fun bindViewHolder(item: SearchItem, viewModel: ForYouViewModel) {

        // Background

        itemView.backgroundTintList = ColorStateList.valueOf(CustomizationConfig.forYouFeedCardBackgroundColor)

        with(binding) {

            // Title

            titleTextView.text = item.title

            titleTextView.setTextColor(CustomizationConfig.forYouFeedCardTextColor)

            // Flag

            flagTextView.isGone = true

            // Source

            sourceTextView.isGone = true

            // Date

            dateTextView.setTextColor(CustomizationConfig.forYouFeedCardTextColor)

            // The date text comes from the item's getTimeStamp, using this card's context.
            dateTextView.text = item.getTimeStamp(binding.root.context)

            // Share

            shareButton.setOnClickListener { item.share(binding.root.context) }
            shareButton.imageTintList = ColorStateList.valueOf(CustomizationConfig.forYouFeedCardIconTextColor)

            // Save

            saveButton.imageTintList = ColorStateList.valueOf(CustomizationConfig.forYouFeedCardIconTextColor)
            // The icon is read from DbUtil on every bind, because a recycled holder may have shown
            // a different item's state.
            saveButton.setImageResource(if (DbUtil.isBookmarked(item.id)) R.drawable.bookmark_fill else R.drawable.bookmark)
            // On tap, the prompt runs, then the bookmark is toggled, then the icon is read back
            // from DbUtil so it follows what was stored.
            saveButton.setOnClickListener {

                // Prompt
                PromptUtil.triggerObdeVikPrompt(it.context, "asset_card_bookmark")
                // Save
                DbUtil.toggleBookmark(item)
                // Bookmark state
                saveButton.setImageResource(if (DbUtil.isBookmarked(item.id)) R.drawable.bookmark_fill else R.drawable.bookmark)
            }

            // Events

            itemView.setOnClickListener {

                // Opens the item by its id and type, passing "your_stories" as the last argument.
                openAsset(binding.root.context, item.id, item.type, "your_stories")
            }
        }
    }
}
