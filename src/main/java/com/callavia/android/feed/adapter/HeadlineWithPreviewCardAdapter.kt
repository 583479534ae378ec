/*
 * Renders a block's assets as a RecyclerView list in which each position is either a banner ad or
 * a headline card with a preview image, chosen per asset by its isBanner flag. getItemViewType
 * picks the type and onCreateViewHolder inflates the matching binding. onBindViewHolder then hands
 * the row to the banner holder or to bindHeadlineWithPreviewViewHolder. Headline rows take their
 * colors from the shared block and their shapes and visibility from CustomizationConfig. Their
 * save button toggles a bookmark through DbUtil and then rebinds the same row, so the icon matches
 * the stored state.
 */
package com.callavia.android.feed.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.CardHeadlineWithPreviewBinding
import com.callavia.android.databinding.ItemBannerAdBinding
import com.callavia.android.db.DbUtil
import com.callavia.android.feed.model.Block
import com.callavia.android.feed.viewholders.BannerViewHolder
import com.callavia.android.utilities.openAsset
import com.callavia.android.utilities.share
import com.callavia.android.utilities.loadImageFromUrl
import com.callavia.android.utilities.PromptUtil

import java.util.Locale

/**
 * Item count and order come straight from block.assets, and every row reads its colors, style and
 * id list from this one block.
 */
class HeadlineWithPreviewCardAdapter(val block: Block) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val HEADLINE_WITH_PREVIEW = 0
        const val BANNER_CARD = 2
    }

    /**
     * Example: if assets[1].isBanner is true, position 1 returns 2 and gets a BannerViewHolder,
     * while every other position returns 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (block.assets[position].isBanner) BANNER_CARD else HEADLINE_WITH_PREVIEW
    }

    /**
     * Any view type other than BANNER_CARD falls through to the headline layout; attachToRoot is
     * false because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == BANNER_CARD) {
            val binding = ItemBannerAdBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            BannerViewHolder(binding)
        } else {
            val binding = CardHeadlineWithPreviewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            HeadlinePreviewViewHolder(binding)
        }
    }

    /**
     * holder.itemViewType is the type the holder was created with, so each cast matches what
     * onCreateViewHolder built; banner rows bind only the block's banner ad unit.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            HEADLINE_WITH_PREVIEW -> bindHeadlineWithPreviewViewHolder(
                holder as HeadlinePreviewViewHolder,
                position
            )

            BANNER_CARD -> (holder as BannerViewHolder).bindViewHolder(block.bannerAdUnit)
        }
    }

    private fun bindHeadlineWithPreviewViewHolder(
        holder: HeadlineWithPreviewCardAdapter.HeadlinePreviewViewHolder,
        position: Int
    ) {
        // Holders are recycled between assets, so the flag and source branches below set
        // visibility in both directions.
        val card = block.assets[position]
        holder.binding.apply {
            root.backgroundTintList = ColorStateList.valueOf(block.backgroundColor)
            root.strokeWidth = 3
            root.strokeColor = block.cardOutlineColor
            imageView.shapeAppearanceModel = CustomizationConfig.getThumbShapeAppearanceModel(
                block,
                root.context
            )


            titleTextView.text = card.title
            titleTextView.setTextColor(block.textColor)
            //Flag
            if (card.flags.isEmpty()) {
                flagTextView.visibility = View.GONE
            } else {
                flagTextView.visibility = View.VISIBLE
                flagTextView.setBackgroundColor(card.flagColor)
                flagTextView.text = card.flags.uppercase(Locale.getDefault())
            }
            // Source
            if (card.source.isEmpty()) {
                sourceTextView.visibility = View.GONE
            } else {
                // A non-empty source does not force the view visible; the global config value
                // decides, so it can still be hidden.
                sourceTextView.visibility = CustomizationConfig.blockSourceVisibility
                sourceTextView.text = card.source
                sourceTextView.setTextColor(block.textColor)
            }

            //Date
            dateTextView.text =
                CustomizationConfig.formatBlockDate(root.context, card.date)
            dateTextView.setTextColor(block.textColor)
            playIconImageView.setBackgroundColor(block.accentColor)

            // Display play icon only if the asset icon is "video"
            playIconImageView.visibility =
                if (card.assetIcon != "video") View.GONE else View.VISIBLE
            CustomizationConfig.setBadgeIfNeeded(ivBadge, card)
            // Load image from the URL
            imageView.loadImageFromUrl(card.imageUrl)
            // Set click listeners for shareButton
            shareButton.setOnClickListener { card.share(root.context) }
            shareButton.imageTintList =
                ColorStateList.valueOf(CustomizationConfig.blockSecondaryColor)
            saveButton.imageTintList =
                ColorStateList.valueOf(CustomizationConfig.blockSecondaryColor)
            // The icon is read from the bookmark database on every bind, which is how a toggle
            // shows up after notifyItemChanged.
            saveButton.setImageResource(
                if (DbUtil.isBookmarked(card.uuid)) R.drawable.bookmark_fill else R.drawable.bookmark
            )
            // Set click listeners for saveButton
            saveButton.setOnClickListener {
                PromptUtil.triggerObdeVikPrompt(
                    it.context,
                    "asset_card_bookmark"
                )
                DbUtil.toggleBookmark(card)
                // The position is read at click time rather than captured at bind time, so the
                // refresh targets the row where it sits now.
                notifyItemChanged(holder.absoluteAdapterPosition)
            }

            // Set click listener for cardView
            holder.itemView.setOnClickListener {
                openAsset(
                    root.context,
                    card,
                    block.style,
                    block.assetIdArrayList
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return block.assets.size
    }

    /**
     * Inner, so each holder keeps a reference to its adapter.
     */
    inner class HeadlinePreviewViewHolder(val binding: CardHeadlineWithPreviewBinding) :
        RecyclerView.ViewHolder(binding.root)
}
