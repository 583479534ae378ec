/*
 * Fills a horizontal or grid RecyclerView from one Block's asset list, where each asset becomes
 * either a banner ad slot or a styled content card. getItemViewType reads each asset's isBanner
 * flag. onCreateViewHolder inflates the matching binding, and onBindViewHolder dispatches on the
 * same code, so the three methods must keep the same 2-or-other mapping. Card styling comes from
 * the Block's colors and from CustomizationConfig, and the bookmark icon reflects DbUtil state
 * read at bind time. Taps on a card go to share, to a bookmark toggle that rebinds the row, or to
 * openAsset.
 */
package com.callavia.android.feed.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.CardTwoColumnBinding
import com.callavia.android.databinding.ItemBannerAdBinding
import com.callavia.android.db.DbUtil
import com.callavia.android.feed.model.Block
import com.callavia.android.feed.viewholders.BannerViewHolder
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.isDeviceTablet
import com.callavia.android.utilities.dpToPx
import com.callavia.android.utilities.loadImageFromUrl
import com.callavia.android.utilities.openAsset
import com.callavia.android.utilities.share
import java.util.Locale

class TwoColumnCardAdapter(private val block: Block) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // View type 2 is a banner ad slot, 0 a regular card
    override fun getItemViewType(position: Int): Int {
        return when {
            block.assets[position].isBanner -> 2
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            2 -> {
                BannerViewHolder(ItemBannerAdBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            else -> {
                // Any view type other than 2 produces a card holder, so an unknown code still gets
                // a card rather than failing here.
                TwoColumnCardHolder(CardTwoColumnBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when(viewHolder.itemViewType) {
            // Every banner position is bound with the block-wide bannerAdUnit, not with data from
            // the asset at that position, so all banner slots in a block show the same unit.
            2 -> (viewHolder as BannerViewHolder).bindViewHolder(block.bannerAdUnit)
            else -> {
                val card = block.assets[position]
                val binding = (viewHolder as TwoColumnCardHolder).binding
                if(isDeviceTablet(binding.root.context)){
                    // Only tablets get a fixed 240dp width, converted to pixels for this context;
                    // on phones the inflated layout width is left as is.
                    binding.root.layoutParams.width = 240f.dpToPx(binding.root.context)
                }
                binding.root.backgroundTintList =
                    ColorStateList.valueOf(block.backgroundColor)
                // The stroke width 3 is passed without a dp conversion, unlike the tablet width
                // above.
                binding.root.strokeWidth = 3
                binding.root.strokeColor = block.cardOutlineColor
                binding.ivResourceUrl.shapeAppearanceModel = CustomizationConfig.getThumbShapeAppearanceModel(block, binding.root.context)
                binding.cvPlay.shapeAppearanceModel = CustomizationConfig.getPlayShapeAppearanceModel(block, binding.root.context)
                binding.playIconImageView.setBackgroundColor(block.accentColor)
                // An empty source hides the label outright; a non-empty one still defers to
                // CustomizationConfig.blockSourceVisibility, so config can keep it hidden.
                if (card.source.isEmpty()) {
                    binding.tvSource.visibility = View.GONE
                } else {
                    binding.tvSource.visibility = CustomizationConfig.blockSourceVisibility
                    binding.tvSource.text = card.source
                    binding.tvSource.setTextColor(block.textColor)
                }
                binding.tvTitle.text = card.title
                binding.tvTitle.setTextColor(block.textColor)
                binding.ivResourceUrl.loadImageFromUrl(card.imageUrl)
                // The play overlay shows only when assetIcon equals "video" exactly; the match is
                // case-sensitive.
                binding.cvPlay.visibility = if (card.assetIcon == "video") View.VISIBLE else View.GONE
                if (card.flags.isEmpty()) {
                    binding.flagTextView.visibility = View.GONE
                } else {
                    binding.flagTextView.visibility = View.VISIBLE
                    binding.flagTextView.setBackgroundColor(card.flagColor)
                    // Flags are uppercased with the device's default locale, so the shown text can
                    // differ between locales.
                    binding.flagTextView.text = card.flags.uppercase(Locale.getDefault())
                }
                CustomizationConfig.setBadgeIfNeeded(binding.ivBadge, card)
                // Listeners are reassigned on every bind, so a recycled holder always acts on the
                // card it currently shows.
                binding.shareButton.setOnClickListener {
                    card.share(binding.root.context)
                }
                binding.shareButton.imageTintList = ColorStateList.valueOf(CustomizationConfig.blockSecondaryColor)
                binding.saveButton.imageTintList = ColorStateList.valueOf(CustomizationConfig.blockSecondaryColor)
                // The icon is chosen from the bookmark state at bind time and is only refreshed by
                // a later rebind.
                binding.saveButton.setImageResource(if (DbUtil.isBookmarked(card.uuid)) R.drawable.bookmark_fill else R.drawable.bookmark)
                binding.saveButton.setOnClickListener {
                    PromptUtil.triggerObdeVikPrompt(it.context, "asset_card_bookmark")
                    DbUtil.toggleBookmark(card)
                    notifyItemChanged(viewHolder.absoluteAdapterPosition)
                }
                binding.root.setOnClickListener {
                    // openAsset receives the block's style and its id list along with the tapped
                    // card.
                    openAsset(binding.root.context, card, block.style, block.assetIdArrayList)
                }
            }
        }


    }

    /**
     * The count includes banner entries, because banners live in block.assets at their own
     * positions.
     */
    override fun getItemCount(): Int {
        return block.assets.size
    }

    class TwoColumnCardHolder(val binding: CardTwoColumnBinding) : RecyclerView.ViewHolder(binding.root)
}
