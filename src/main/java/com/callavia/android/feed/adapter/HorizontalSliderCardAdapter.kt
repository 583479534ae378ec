/*
 * Binds each asset of a block into a horizontal slider card, using one view type for every
 * position. onCreateViewHolder inflates the card binding. onBindViewHolder fills it from the
 * asset, the shared block colors, and the shapes and visibility in CustomizationConfig. The save
 * button toggles the bookmark in DbUtil and rebinds its own row, so the icon, which is read from
 * the database on each bind, updates.
 */
package com.callavia.android.feed.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.CardHorizontalSliderBinding
import com.callavia.android.db.DbUtil
import com.callavia.android.feed.model.Block
import com.callavia.android.utilities.openAsset
import com.callavia.android.utilities.share
import com.callavia.android.utilities.loadImageFromUrl
import com.callavia.android.utilities.PromptUtil

import java.util.Locale

/**
 * The block supplies the asset list that sets the item count, plus the colors, style and id list
 * used by every row.
 */
class HorizontalSliderCardAdapter(
    private val block: Block,
) :
    RecyclerView.Adapter<HorizontalSliderCardAdapter.HorizontalSliderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HorizontalSliderViewHolder {
        val binding = CardHorizontalSliderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return HorizontalSliderViewHolder(binding)
    }

    /**
     * Holders are recycled between assets, so the text, colors, tints and listeners are reassigned
     * on every bind.
     */
    override fun onBindViewHolder(holder: HorizontalSliderViewHolder, position: Int) {
        val card = block.assets[position]
        holder.binding.apply {
            root.backgroundTintList = ColorStateList.valueOf(block.backgroundColor)
            root.strokeWidth = 3
            root.strokeColor = block.cardOutlineColor
            // Rounded corners for card thumb
            ivResourceUrl.shapeAppearanceModel = CustomizationConfig.getThumbShapeAppearanceModel(
                block,
                root.context
            )
            // The play container gets its own shape from the config, separate from the thumbnail
            // shape above.
            cvPlay.shapeAppearanceModel = CustomizationConfig.getPlayShapeAppearanceModel(
                block,
                root.context
            )
            playIconImageView.setBackgroundColor(block.accentColor)
            // Source
            if (card.source.isEmpty()) {
                tvSource.visibility = View.GONE
                tvSection.visibility = View.GONE

            } else {
                // A non-empty source defers to the global source visibility setting, so it can
                // still stay hidden.
                tvSource.visibility = CustomizationConfig.blockSourceVisibility
                tvSource.text = card.source
                tvSource.setTextColor(block.textColor)
            }

            // Title and its color
            tvTitle.text = card.title
            tvTitle.setTextColor(block.textColor)

            ivResourceUrl.loadImageFromUrl(card.imageUrl)
            CustomizationConfig.setBadgeIfNeeded(ivBadge, card)
            // Visibility of play icon
            cvPlay.visibility = if (card.assetIcon == "video") View.VISIBLE else View.GONE

            //Flag
            if (card.flags.isEmpty()) {
                flagTextView.visibility = View.GONE
            } else {
                flagTextView.visibility = View.VISIBLE
                flagTextView.setBackgroundColor(card.flagColor)
                flagTextView.text = card.flags.uppercase(Locale.getDefault())
            }

            // Click listener for share button
            shareButton.setOnClickListener { card.share(root.context) }
            shareButton.imageTintList =
                ColorStateList.valueOf(CustomizationConfig.blockSecondaryColor)
            saveButton.imageTintList =
                ColorStateList.valueOf(CustomizationConfig.blockSecondaryColor)
            // The icon is bookmark_fill when the card's uuid is saved and bookmark otherwise,
            // checked against the database on each bind.
            saveButton.setImageResource(if (DbUtil.isBookmarked(card.uuid)) R.drawable.bookmark_fill else R.drawable.bookmark)
            saveButton.setOnClickListener {
                PromptUtil.triggerObdeVikPrompt(
                    it.context,
                    "asset_card_bookmark"
                )
                DbUtil.toggleBookmark(card)
                // absoluteAdapterPosition is read at click time, so the refresh targets the row's
                // current position.
                notifyItemChanged(holder.absoluteAdapterPosition)
            }

            // Click listener for card view
            holder.itemView.setOnClickListener {
                // The tapped card is opened together with the block's style and the block's full
                // asset id list.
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
     * This is a nested class rather than an inner one, so holders carry no adapter reference.
     */
    class HorizontalSliderViewHolder(val binding: CardHorizontalSliderBinding) :
        RecyclerView.ViewHolder(binding.root)

}
