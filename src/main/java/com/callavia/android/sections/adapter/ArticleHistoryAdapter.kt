/*
 * Shows ArticleHistory entries as headline cards, choosing for each row between a card with a
 * thumbnail and a text-only card. getItemViewType picks the layout from whether thumbnail is null
 * or empty, onCreateViewHolder inflates the matching binding, and onBindViewHolder fills it
 * according to the holder's class. Both kinds of card get the same text fields and the same share
 * and bookmark buttons. The preview card adds the image and a play icon, and the plain card a
 * sound icon. Bookmark state comes from DbUtil, and a tap on a row opens its asset with "history"
 * as the origin.
 */
package com.callavia.android.sections.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.CardHeadlineBinding
import com.callavia.android.databinding.CardHeadlineWithPreviewBinding
import com.callavia.android.db.DbUtil
import com.callavia.android.db.model.ArticleHistory
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.openAsset
import com.callavia.android.utilities.share

/**
 * Recently read assets, newest first, with the day each was read.
 */
class ArticleHistoryAdapter(private val items: List<ArticleHistory>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the view-type codes returned by getItemViewType and compared in
     * onCreateViewHolder. Any value other than HEADLINE_WITH_PREVIEW inflates the plain card.
     */
    companion object {
        const val HEADLINE = 0
        const val HEADLINE_WITH_PREVIEW = 1
    }

    class HeadlineHolder(val binding: CardHeadlineBinding) : RecyclerView.ViewHolder(binding.root)

    class HeadlinePreviewHolder(val binding: CardHeadlineWithPreviewBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int {
        /**
         * A null thumbnail and an empty one both give the plain card, so Picasso in the preview
         * branch is only handed a non-empty thumbnail.
         */
        return if (items[position].thumbnail.isNullOrEmpty()) HEADLINE else HEADLINE_WITH_PREVIEW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == HEADLINE_WITH_PREVIEW) {
            HeadlinePreviewHolder(CardHeadlineWithPreviewBinding.inflate(inflater, parent, false))
        } else {
            HeadlineHolder(CardHeadlineBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.backgroundTintList = ColorStateList.valueOf(CustomizationConfig.blockBackgroundColor)
        // The holder's class, not the view type, picks the branch. The two agree because
        // onCreateViewHolder built the holder from the value getItemViewType returned.
        if (holder is HeadlinePreviewHolder) {
            with(holder.binding) {
                imageView.shapeAppearanceModel = CustomizationConfig.getThumbShapeAppearanceModel(root.context, true)
                Picasso.get().load(item.thumbnail).placeholder(R.drawable.default_image).into(imageView)
                // The play icon appears only when assetType is exactly "video". A null assetType
                // hides it.
                playIconImageView.isVisible = item.assetType == "video"
                playIconImageView.backgroundTintList = ColorStateList.valueOf(CustomizationConfig.blockAccentColor)
                ivBadge.isGone = true
                flagTextView.text = item.flags
                flagTextView.setTextColor(item.flagColor)
                // The flags text and colour are set even when flags are empty. This line then
                // hides the view when flags are null or empty.
                flagTextView.isVisible = !item.flags.isNullOrEmpty()
                sourceTextView.text = item.source
                sourceTextView.setTextColor(CustomizationConfig.blockSecondaryColor)
                // A null or empty source is always hidden. Otherwise blockSourceVisibility from
                // the configuration decides whether a present source shows.
                sourceTextView.visibility = if (item.source.isNullOrEmpty()) View.GONE else CustomizationConfig.blockSourceVisibility
                titleTextView.text = item.title
                titleTextView.setTextColor(CustomizationConfig.blockTextColor)
                dateTextView.text = item.timeStamp
                dateTextView.setTextColor(CustomizationConfig.blockTextColor)
                shareButton.imageTintList = ColorStateList.valueOf(CustomizationConfig.blockTextColor)
                shareButton.setOnClickListener { item.share(root.context) }
                saveButton.imageTintList = ColorStateList.valueOf(CustomizationConfig.blockTextColor)
                // The icon reflects DbUtil's state for this id at bind time.
                saveButton.setImageResource(if (DbUtil.isBookmarked(item.id)) R.drawable.bookmark_fill else R.drawable.bookmark)
                saveButton.setOnClickListener {
                    // The prompt fires first, then the ArticleHistory item itself is passed to
                    // toggleBookmark. Afterwards the icon is read back from DbUtil instead of
                    // being flipped locally.
                    PromptUtil.triggerObdeVikPrompt(it.context, "asset_card_bookmark")
                    DbUtil.toggleBookmark(item)
                    saveButton.setImageResource(if (DbUtil.isBookmarked(item.id)) R.drawable.bookmark_fill else R.drawable.bookmark)
                }
            }
        } else if (holder is HeadlineHolder) {
            with(holder.binding) {
                ivBadge.isGone = true
                // The plain card has no image, so audio entries get a sound icon here instead of
                // the play icon.
                ivSound.isVisible = item.assetType == "audio"
                flagTextView.text = item.flags
                flagTextView.setTextColor(item.flagColor)
                flagTextView.isVisible = !item.flags.isNullOrEmpty()
                sourceTextView.text = item.source
                sourceTextView.setTextColor(CustomizationConfig.blockSecondaryColor)
                sourceTextView.visibility = if (item.source.isNullOrEmpty()) View.GONE else CustomizationConfig.blockSourceVisibility
                titleTextView.text = item.title
                titleTextView.setTextColor(CustomizationConfig.blockTextColor)
                dateTextView.text = item.timeStamp
                dateTextView.setTextColor(CustomizationConfig.blockTextColor)
                shareButton.imageTintList = ColorStateList.valueOf(CustomizationConfig.blockTextColor)
                shareButton.setOnClickListener { item.share(root.context) }
                saveButton.imageTintList = ColorStateList.valueOf(CustomizationConfig.blockTextColor)
                // This follows the same read-toggle-reread bookmark pattern as the preview branch,
                // so both card types show the same saved state.
                saveButton.setImageResource(if (DbUtil.isBookmarked(item.id)) R.drawable.bookmark_fill else R.drawable.bookmark)
                saveButton.setOnClickListener {
                    PromptUtil.triggerObdeVikPrompt(it.context, "asset_card_bookmark")
                    DbUtil.toggleBookmark(item)
                    saveButton.setImageResource(if (DbUtil.isBookmarked(item.id)) R.drawable.bookmark_fill else R.drawable.bookmark)
                }
            }
        }
        // The listener is set after both branches, so every view type opens the same way. A null
        // assetType or url is passed as an empty string, with "history" as the origin.
        holder.itemView.setOnClickListener {
            openAsset(it.context, item.id, item.assetType ?: "", "history", item.url ?: "")
        }
    }

    override fun getItemCount(): Int = items.size
}
