/*
 * Shows the assets of one Block in a RecyclerView as headline cards, with banner ads mixed in at
 * positions whose asset is marked as a banner. getItemViewType gives each position a type code,
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder recomputes the type to
 * decide how to fill the holder. Card colours, stroke and date text come from the Block and
 * CustomizationConfig, and the bookmark icon reflects DbUtil each time a row is bound.
 */
package com.callavia.android.feed.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.CardHeadlineBinding
import com.callavia.android.databinding.ItemBannerAdBinding
import com.callavia.android.db.DbUtil
import com.callavia.android.feed.model.Block
import com.callavia.android.feed.viewholders.BannerViewHolder
import com.callavia.android.utilities.openAsset
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.share

import java.util.Locale

class HeadlineCardAdapter(
    private val block: Block,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // View types: 0 = headline card, 1 = banner ad
    override fun getItemViewType(position: Int): Int {
        val card = block.assets[position]
        // Any asset with isBanner true becomes type 1; every other asset is a headline card.
        return if (card.isBanner) 1 else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val binding = ItemBannerAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BannerViewHolder(binding)
            }
            else -> {
                val binding = CardHeadlineBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeadlineViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The branch is chosen by recomputing the type for this position. The casts hold only
        // while the asset at this position is the same kind it was when the holder was created.
        if (getItemViewType(position) == 1) (viewHolder as BannerViewHolder).bindViewHolder(block.bannerAdUnit)
        else {
            val card = block.assets[position]
            val binding = (viewHolder as HeadlineViewHolder).binding
            binding.titleTextView.text = card.title
            binding.titleTextView.setTextColor(block.textColor)

            binding.root.backgroundTintList = ColorStateList.valueOf(block.backgroundColor)
            binding.root.strokeWidth = 3
            binding.root.strokeColor = block.cardOutlineColor

            // Visibility is set in both branches because recycled holders keep the state of the
            // last asset they showed.
            if (card.flags.isEmpty()) {
                binding.flagTextView.visibility = View.GONE
            } else {
                binding.flagTextView.visibility = View.VISIBLE
                binding.flagTextView.setBackgroundColor(card.flagColor)
                binding.flagTextView.text = card.flags.uppercase(Locale.getDefault())
            }

            // An empty source hides the line. Otherwise its visibility comes from configuration
            // rather than always being VISIBLE.
            if (card.source.isEmpty()) {
                binding.sourceTextView.visibility = View.GONE
            } else {
                binding.sourceTextView.visibility = CustomizationConfig.blockSourceVisibility
                binding.sourceTextView.text = card.source
                binding.sourceTextView.setTextColor(block.textColor)
            }

            binding.dateTextView.text =
                CustomizationConfig.formatBlockDate(binding.root.context, card.date)
            binding.dateTextView.setTextColor(block.textColor)

            // Badging code
            CustomizationConfig.setBadgeIfNeeded(binding.ivBadge, card)

            binding.shareButton.setOnClickListener { view ->
                run {
                    card.share(binding.root.context)
                }
            }
            binding.shareButton.imageTintList = ColorStateList.valueOf(CustomizationConfig.blockSecondaryColor)

            binding.saveButton.imageTintList = ColorStateList.valueOf(CustomizationConfig.blockSecondaryColor)
            // The icon is chosen from the stored bookmark state on every bind.
            binding.saveButton.setImageResource(if (DbUtil.isBookmarked(card.uuid)) R.drawable.bookmark_fill else R.drawable.bookmark)
            binding.saveButton.setOnClickListener { view ->
                run {
                    PromptUtil.triggerObdeVikPrompt(view.context, "asset_card_bookmark");
                    DbUtil.toggleBookmark(card)
                    // Rebinding after the toggle redraws the icon from the updated store. The
                    // position is read at click time, so it stays correct if rows have moved.
                    notifyItemChanged((viewHolder as HeadlineViewHolder).absoluteAdapterPosition)
                }
            }

            // The holder was built from binding.root, so this is its itemView, and a tap anywhere
            // on the card opens the asset with the block's style and id list.
            binding.root.setOnClickListener {
                openAsset(binding.root.context, card, block.style, block.assetIdArrayList)
            }
        }
    }

    override fun getItemCount(): Int {
        // Banner entries are included in the count because they take adapter positions.
        return block.assets.size
    }

    /**
     * Inner class, so each holder keeps a reference to the adapter instance.
     */
    inner class HeadlineViewHolder(val binding: CardHeadlineBinding) : RecyclerView.ViewHolder(binding.root)
}
