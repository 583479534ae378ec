/*
 * Binds each asset of one Block to a pinned-content card, styled from the block's colors and from
 * CustomizationConfig shapes and colors. RecyclerView calls onCreateViewHolder to inflate
 * CardPinnedContentBinding, then calls onBindViewHolder for each position to fill in the title,
 * flag, source, date, image and play badge, and to wire the share, bookmark and open actions. The
 * item count and each card come from block.assets, so the list always matches that block's assets.
 * A bookmark tap writes through DbUtil and then rebinds the same row, which reads the bookmark
 * state back from DbUtil to pick the icon.
 */
package com.callavia.android.feed.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.CardPinnedContentBinding
import com.callavia.android.db.DbUtil
import com.callavia.android.feed.model.Block
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.loadImageFromUrl
import com.callavia.android.utilities.openAsset
import com.callavia.android.utilities.share
import java.util.Locale

class PinnedContentAdapter(private val block: Block) :
    RecyclerView.Adapter<PinnedContentAdapter.PinnedContentViewHolder>() {
    /**
     * Holds only the generated binding; every view lookup in onBindViewHolder goes through it.
     */
    class PinnedContentViewHolder(val binding: CardPinnedContentBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PinnedContentViewHolder {
        return PinnedContentViewHolder(
            CardPinnedContentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return block.assets.size
    }

    override fun onBindViewHolder(holder: PinnedContentViewHolder, position: Int) {
        with(holder.binding) {

            // position always falls in 0 until block.assets.size, because getItemCount reports
            // that size.
            val card = block.assets.get(position)

            // Main
            this.cvMain.backgroundTintList = ColorStateList.valueOf(block.backgroundColor)
            this.root.strokeWidth = 3
            this.root.strokeColor = block.cardOutlineColor

            //ImageView
            imageView.shapeAppearanceModel =
                CustomizationConfig.getThumbShapeAppearanceModel(block, holder.itemView.context)

            //Play Button
            cvPlay.shapeAppearanceModel =
                CustomizationConfig.getPlayShapeAppearanceModel(block, holder.itemView.context)

            this.playIconImageView.setBackgroundColor(block.accentColor)

            //Title Text View
            this.titleTextView.text = card.title
            this.titleTextView.setTextColor(block.textColor)

            // Flags Tag
            card.flags.isEmpty().let { emptyFlags ->
                if (emptyFlags) {
                    flagTextView.visibility = View.GONE
                } else {
                    flagTextView.visibility = View.VISIBLE
                    flagTextView.setBackgroundColor(card.flagColor)
                    flagTextView.text = card.flags.uppercase(Locale.getDefault())
                }
            }
            // Source Text View
            card.source.isEmpty().let { emptySource ->
                if (emptySource) {
                    sourceTextView.visibility = View.GONE
                    tvSection.visibility = View.GONE
                } else {
                    // The same source text feeds two views: CustomizationConfig decides
                    // sourceTextView's visibility, while tvSection is shown whenever a source
                    // exists and takes the config accent color.
                    sourceTextView.visibility = CustomizationConfig.getBlockSourceVisibility()
                    sourceTextView.text = card.source
                    tvSection.visibility = View.VISIBLE
                    tvSection.text = card.source
                    tvSection.setTextColor(CustomizationConfig.getBlockAccentColor())
                    sourceTextView.setTextColor(block.textColor)
                }
            }
            // Date Text View
            dateTextView.text =
                CustomizationConfig.formatBlockDate(holder.itemView.context, card.date)
            dateTextView.setTextColor(block.textColor)

            // Check if the asset icon is "video". If so, the visibility of
// cvPlay is set to "VISIBLE", indicating that the play button should be displayed.
// Otherwise, the visibility of cvPlay is set
// to "GONE", hiding the play button.
            if (card.assetIcon == "video") {
                cvPlay.visibility = View.VISIBLE
            } else cvPlay.visibility = View.GONE

            imageView.loadImageFromUrl(card.imageUrl)

            // Listeners are reassigned on every bind so that the lambdas capture this position's
            // card rather than a card from an earlier bind of a recycled holder.
            shareButton.setOnClickListener {
                card.share(root.context)
            }
            shareButton.imageTintList =
                ColorStateList.valueOf(CustomizationConfig.getBlockSecondaryColor())
            saveButton.imageTintList =
                ColorStateList.valueOf(CustomizationConfig.getBlockSecondaryColor())
            // The icon reflects the current DbUtil state for card.uuid: a bookmarked asset shows
            // bookmark_fill, and an unbookmarked one shows bookmark.
            saveButton.setImageResource(if (DbUtil.isBookmarked(card.uuid)) R.drawable.bookmark_fill else R.drawable.bookmark)
            // A tap fires the prompt keyed "asset_card_bookmark", flips the stored bookmark, then
            // calls notifyItemChanged so this row rebinds and the isBookmarked check above picks
            // the new icon. absoluteAdapterPosition is read at tap time, not taken from the
            // position at bind time.
            saveButton.setOnClickListener {
                PromptUtil.triggerObdeVikPrompt(it.context, "asset_card_bookmark")
                DbUtil.toggleBookmark(card)
                notifyItemChanged(holder.absoluteAdapterPosition)
            }

            // openAsset receives the card, the block style and the whole block's assetIdArrayList,
            // so it gets the sibling asset ids along with the tapped one.
            holder.itemView.setOnClickListener {
                openAsset(
                    it.context,
                    card,
                    block.style,
                    this@PinnedContentAdapter.block.assetIdArrayList
                )
            }
        }
    }
}
