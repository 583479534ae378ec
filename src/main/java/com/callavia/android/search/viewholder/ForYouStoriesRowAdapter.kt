/*
 * Binds each SearchItem in the list to a story card with its title, thumbnail, a play icon for
 * videos, and share and bookmark buttons, all coloured from CustomizationConfig. The adapter keeps
 * no state of its own. Bookmark state is read from DbUtil on every bind and again after every
 * toggle, so the icon follows the stored state and not a local flag.
 */
package com.callavia.android.search.viewholder

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.CardDailyTopBinding
import com.callavia.android.db.DbUtil
import com.callavia.android.search.model.SearchItem
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.openAsset
import com.callavia.android.utilities.share

/**
 * Horizontal row of story cards of the for-you feed (followed authors, saved stories);
 * [whereFrom] is reported as the origin of the assets opened from it.
 */
class ForYouStoriesRowAdapter(private val items: List<SearchItem>, private val whereFrom: String) :
    RecyclerView.Adapter<ForYouStoriesRowAdapter.StoryHolder>() {

    class StoryHolder(val binding: CardDailyTopBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryHolder {
        return StoryHolder(CardDailyTopBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: StoryHolder, position: Int) {
        val item = items[position]
        // The tint is set on every bind because a recycled holder keeps whatever an earlier item
        // set. The colour comes from CustomizationConfig rather than the layout.
        holder.itemView.backgroundTintList = ColorStateList.valueOf(CustomizationConfig.forYouFeedCardBackgroundColor)
        with(holder.binding) {
            titleTextView.text = item.title
            titleTextView.setTextColor(CustomizationConfig.forYouFeedCardTextColor)

            ivPlay.setBackgroundColor(CustomizationConfig.blockAccentColor)
            ivPlay.isVisible = item.isVideo
            // With an empty previewUrl, Picasso is skipped and the default drawable is set
            // directly. With a non-empty URL, the same drawable is the placeholder while the image
            // loads.
            if (item.previewUrl.isNotEmpty()) {
                Picasso.get().load(item.previewUrl).placeholder(R.drawable.default_image).into(ivThumb)
            } else {
                ivThumb.setImageResource(R.drawable.default_image)
            }

            // The item's id and type choose the asset to open, and whereFrom is passed through
            // unchanged as its origin.
            holder.itemView.setOnClickListener {
                openAsset(it.context, item.id, item.type, whereFrom)
            }

            bShare.setOnClickListener { item.share(root.context) }
            bShare.imageTintList = ColorStateList.valueOf(CustomizationConfig.forYouFeedCardIconTextColor)

            bSave.imageTintList = ColorStateList.valueOf(CustomizationConfig.forYouFeedCardIconTextColor)
            // The icon reflects DbUtil's stored state at bind time. For example, an id that is
            // already bookmarked shows bookmark_fill.
            bSave.setImageResource(if (DbUtil.isBookmarked(item.id)) R.drawable.bookmark_fill else R.drawable.bookmark)
            bSave.setOnClickListener {
                // The prompt fires before the toggle. The icon is then read back from DbUtil
                // rather than flipped locally, so it shows whatever state the toggle left.
                PromptUtil.triggerObdeVikPrompt(it.context, "asset_card_bookmark")
                DbUtil.toggleBookmark(item)
                bSave.setImageResource(if (DbUtil.isBookmarked(item.id)) R.drawable.bookmark_fill else R.drawable.bookmark)
            }
        }
    }
}
