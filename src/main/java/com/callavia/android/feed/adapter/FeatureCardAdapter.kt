/*
 * Shows the assets of one Block as cards in a RecyclerView, using one of three layouts per item:
 * vertical, horizontal or banner ad. getItemViewType turns each asset into a type code,
 * onCreateViewHolder inflates the binding for that code, and onBindViewHolder picks a branch by
 * holder class and fills the views. Colours, shapes, date text and badges come from the Block and
 * from CustomizationConfig. Bookmark state is read from DbUtil on every bind. The adapter keeps no
 * copy of block.assets, so the item count and each position lookup read the list live.
 */
package com.callavia.android.feed.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.CardFeatureBinding
import com.callavia.android.databinding.CardHeadlineWithPreviewBinding
import com.callavia.android.databinding.ItemBannerAdBinding
import com.callavia.android.db.DbUtil
import com.callavia.android.feed.model.Block
import com.callavia.android.feed.viewholders.BannerViewHolder
import com.callavia.android.utilities.openAsset
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.loadImageFromUrl
import com.callavia.android.utilities.share

import java.util.Locale

class FeatureCardAdapter(
    val block: Block
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // View types: 0 = vertical layout, 1 = horizontal layout, 2 = banner ad
    override fun getItemViewType(position: Int): Int {
        val card = block.assets[position]
        // Banner is checked first, so an asset with isBanner true and thumbOrientation
        // "horizontal" still gets type 2. Any orientation other than exactly "horizontal",
        // including an empty one, gives type 0.
        return when {
            card.isBanner -> 2
            card.thumbOrientation == "horizontal" -> 1
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // These codes must match those returned by getItemViewType. An unknown code falls through
        // to the vertical layout instead of failing. Inflation passes attachToParent false because
        // RecyclerView attaches the view itself.
        return when (viewType) {
            1 -> {
                val binding = CardFeatureBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HorizontalViewHolder(binding)
            }
            2 -> {
                val binding = ItemBannerAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                BannerViewHolder(binding)
            }
            else -> {
                val binding = CardHeadlineWithPreviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                VerticalViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branch is chosen by holder class, not by view type, so this relies on
        // onCreateViewHolder having built the matching holder for this position's type.
        val card = block.assets[position]

        when (holder) {
            is HorizontalViewHolder -> {
                val binding = holder.binding

                binding.root.backgroundTintList = ColorStateList.valueOf(block.backgroundColor)
                binding.root.strokeWidth = 3
                binding.root.strokeColor = block.cardOutlineColor

                binding.ivThumb.shapeAppearanceModel = CustomizationConfig.getThumbShapeAppearanceModel(block, binding.root.context)
                binding.cvPlay.shapeAppearanceModel = CustomizationConfig.getPlayShapeAppearanceModel(block, binding.root.context)

                binding.ivPlay.setBackgroundColor(block.accentColor)

                binding.tvTitle.text = card.title
                binding.tvTitle.setTextColor(block.textColor)

                // Both branches set visibility because holders are recycled, and a view that
                // showed a flag for an earlier asset would otherwise keep it. Flags are
                // upper-cased with the device's default locale.
                if (card.flags.isEmpty()) {
                    binding.tvFlag.visibility = View.GONE
                } else {
                    binding.tvFlag.visibility = View.VISIBLE
                    binding.tvFlag.setBackgroundColor(card.flagColor)
                    binding.tvFlag.text = card.flags.uppercase(Locale.getDefault())
                }

                if (card.source.isEmpty()) {
                    binding.tvSource.visibility = View.GONE
                    binding.tvSection.visibility = View.GONE
                } else {
                    // Source visibility comes from configuration rather than being forced to
                    // VISIBLE, so configuration can hide the source line while the section label
                    // still shows.
                    binding.tvSource.visibility = CustomizationConfig.blockSourceVisibility
                    binding.tvSource.text = card.source
                    binding.tvSection.visibility = View.VISIBLE
                    binding.tvSection.text = card.source
                    binding.tvSection.setTextColor(block.accentColor)
                    binding.tvSection.setTextColor(block.textColor)
                }

                binding.tvDate.text = CustomizationConfig.formatBlockDate(binding.root.context, card.date)
                binding.tvDate.setTextColor(block.textColor)

                // The play overlay shows only when assetIcon is exactly "video". It is set to GONE
                // otherwise so a recycled view does not keep it.
                binding.cvPlay.visibility = if (card.assetIcon == "video") View.VISIBLE else View.GONE

                binding.ivThumb.loadImageFromUrl(card.imageUrl)
                 // Badging code
                 CustomizationConfig.setBadgeIfNeeded(binding.ivBadge, card)

                binding.bShare.imageTintList = ColorStateList.valueOf(CustomizationConfig.blockSecondaryColor)
                binding.bShare.setOnClickListener { view ->
                    run {
                        card.share(binding.root.context)
                    }
                }

                binding.bSave.imageTintList = ColorStateList.valueOf(CustomizationConfig.blockSecondaryColor)
                // The icon is picked from the stored bookmark state each time the row is bound, so
                // it reflects the database rather than any state held in the view.
                binding.bSave.setImageResource(if (DbUtil.isBookmarked(card.uuid)) R.drawable.bookmark_fill else R.drawable.bookmark)
                binding.bSave.setOnClickListener { view ->
                    run {
                        PromptUtil.triggerObdeVikPrompt(view.context, "asset_card_bookmark");
                        // After the toggle, notifyItemChanged rebinds this row so the icon is
                        // redrawn from the new stored state. absoluteAdapterPosition is read at
                        // click time, not taken from the bound position, so it stays right if rows
                        // have shifted since binding.
                        DbUtil.toggleBookmark(card)
                        notifyItemChanged(holder.absoluteAdapterPosition)
                    }
                }

                holder.itemView.setOnClickListener {
                    // The block's style and its asset id list are passed along with the tapped
                    // card to openAsset.
                    openAsset(binding.root.context, card, block.style, block.assetIdArrayList)
                }
            }
            is BannerViewHolder -> {
                // A banner row uses only the block's bannerAdUnit; nothing else from the asset at
                // this position is bound.
                holder.bindViewHolder(block.bannerAdUnit)
            }
            is VerticalViewHolder -> {
                val binding = (holder as VerticalViewHolder).binding

                binding.root.backgroundTintList = ColorStateList.valueOf(block.backgroundColor)

                // Unlike the horizontal card, this call passes an extra true argument, and this
                // layout sets no stroke on the root.
                binding.imageView.shapeAppearanceModel = CustomizationConfig.getThumbShapeAppearanceModel(block, binding.root.context, true)

                binding.titleTextView.text = card.title
                binding.titleTextView.setTextColor(block.textColor)

                if (card.flags.isEmpty()) {
                    binding.flagTextView.visibility = View.GONE
                } else {
                    binding.flagTextView.visibility = View.VISIBLE
                    binding.flagTextView.setBackgroundColor(card.flagColor)
                    binding.flagTextView.text = card.flags.uppercase(Locale.getDefault())
                }

                if (card.source.isEmpty()) {
                    binding.sourceTextView.visibility = View.GONE
                } else {
                    binding.sourceTextView.visibility = CustomizationConfig.blockSourceVisibility
                    binding.sourceTextView.text = card.source
                    binding.sourceTextView.setTextColor(block.textColor)
                }

                binding.dateTextView.text = CustomizationConfig.formatBlockDate(binding.root.context, card.date)
                binding.dateTextView.setTextColor(block.textColor)

                // The play icon gets the accent colour as its background, but it is visible only
                // for "video" assets, as decided below.
                binding.playIconImageView.setBackgroundColor(block.accentColor)
                CustomizationConfig.setBadgeIfNeeded(binding.ivBadge, card)

                binding.playIconImageView.visibility = if (card.assetIcon == "video") View.VISIBLE else View.GONE

                binding.imageView.loadImageFromUrl(card.imageUrl)

                binding.shareButton.setOnClickListener {
                    card.share(binding.root.context)
                }
                binding.shareButton.imageTintList = ColorStateList.valueOf(CustomizationConfig.blockSecondaryColor)

                binding.saveButton.imageTintList = ColorStateList.valueOf(CustomizationConfig.blockSecondaryColor)
                binding.saveButton.setImageResource(if (DbUtil.isBookmarked(card.uuid)) R.drawable.bookmark_fill else R.drawable.bookmark)
                binding.saveButton.setOnClickListener {
                    PromptUtil.triggerObdeVikPrompt(it.context, "asset_card_bookmark");
                    DbUtil.toggleBookmark(card)
                    // Rebinding after the toggle refreshes the bookmark icon. The position is
                    // looked up when the click happens.
                    notifyItemChanged((holder as VerticalViewHolder).absoluteAdapterPosition)
                }

                holder.itemView.setOnClickListener {
                    openAsset(binding.root.context, card, block.style, block.assetIdArrayList)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Banner entries count toward the size because they take up adapter positions like any
        // other asset.
        return block.assets.size
    }

    /**
     * As an inner class, this holder keeps a reference to its adapter instance; the nested
     * HorizontalViewHolder below does not.
     */
    inner class VerticalViewHolder(val binding: CardHeadlineWithPreviewBinding) : RecyclerView.ViewHolder(binding.root)

    class HorizontalViewHolder(val binding: CardFeatureBinding) : RecyclerView.ViewHolder(binding.root)
}
