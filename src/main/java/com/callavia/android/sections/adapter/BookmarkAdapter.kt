/*
 * Lists Bookmark entries as headline cards: a thumbnail card when previewUrl is non-empty, and a
 * text-only card otherwise. The adapter works on its own mutable copy of the bookmarks. Tapping
 * the save icon toggles the bookmark in DbUtil, removes that entry from the copy and notifies only
 * the removed position. Every row is drawn as saved without asking DbUtil. Flags, source and badge
 * are always hidden, and a tap on a row opens its asset with "saved" as the origin.
 */
package com.callavia.android.sections.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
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
import com.callavia.android.db.model.Bookmark
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.openAsset
import com.callavia.android.utilities.share

/**
 * Saved assets of one type; unsaving one takes it off the list.
 */
class BookmarkAdapter(bookmarks: List<Bookmark>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This copy lets unsave remove entries without touching the caller's list. getItemCount and
     * every bind read from it.
     */
    private val items = bookmarks.toMutableList()

    companion object {
        const val HEADLINE = 0
        const val HEADLINE_WITH_PREVIEW = 1
    }

    class HeadlineHolder(val binding: CardHeadlineBinding) : RecyclerView.ViewHolder(binding.root)

    class HeadlinePreviewHolder(val binding: CardHeadlineWithPreviewBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int): Int {
        /**
         * A null and an empty previewUrl both give the plain card, so the preview branch only
         * loads a non-empty URL.
         */
        return if (items[position].previewUrl.isNullOrEmpty()) HEADLINE else HEADLINE_WITH_PREVIEW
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
        val bookmark = items[position]
        holder.itemView.backgroundTintList = ColorStateList.valueOf(CustomizationConfig.blockBackgroundColor)
        if (holder is HeadlinePreviewHolder) {
            with(holder.binding) {
                imageView.shapeAppearanceModel = CustomizationConfig.getThumbShapeAppearanceModel(root.context, true)
                Picasso.get().load(bookmark.previewUrl).placeholder(R.drawable.default_image).into(imageView)
                playIconImageView.isVisible = bookmark.contentType == "video"
                playIconImageView.backgroundTintList = ColorStateList.valueOf(CustomizationConfig.blockAccentColor)
                ivBadge.isGone = true
                flagTextView.isGone = true
                sourceTextView.isGone = true
                titleTextView.text = bookmark.title
                titleTextView.setTextColor(CustomizationConfig.blockTextColor)
                dateTextView.text = bookmark.timeStamp
                dateTextView.setTextColor(CustomizationConfig.blockTextColor)
                shareButton.imageTintList = ColorStateList.valueOf(CustomizationConfig.blockTextColor)
                shareButton.setOnClickListener { bookmark.share(root.context) }
                saveButton.imageTintList = ColorStateList.valueOf(CustomizationConfig.blockTextColor)
                // The icon is always the filled one because every row here counts as saved.
                // Unsaving removes the row rather than redrawing it.
                saveButton.setImageResource(R.drawable.bookmark_fill)
                // The listener captures the bound bookmark, not its position, because positions
                // shift after earlier rows are removed. unsave looks the bookmark up again.
                saveButton.setOnClickListener { unsave(holder, bookmark) }
            }
        } else if (holder is HeadlineHolder) {
            with(holder.binding) {
                ivBadge.isGone = true
                // Only a contentType of exactly "audio" shows the sound icon. A null contentType
                // hides it.
                ivSound.isVisible = bookmark.contentType == "audio"
                flagTextView.isGone = true
                sourceTextView.isGone = true
                titleTextView.text = bookmark.title
                titleTextView.setTextColor(CustomizationConfig.blockTextColor)
                dateTextView.text = bookmark.timeStamp
                dateTextView.setTextColor(CustomizationConfig.blockTextColor)
                shareButton.imageTintList = ColorStateList.valueOf(CustomizationConfig.blockTextColor)
                shareButton.setOnClickListener { bookmark.share(root.context) }
                saveButton.imageTintList = ColorStateList.valueOf(CustomizationConfig.blockTextColor)
                saveButton.setImageResource(R.drawable.bookmark_fill)
                saveButton.setOnClickListener { unsave(holder, bookmark) }
            }
        }
        holder.itemView.setOnClickListener {
            // A null contentType or mediaUrl becomes an empty string, and "saved" is passed as the
            // origin.
            openAsset(it.context, bookmark.id, bookmark.contentType ?: "", "saved", bookmark.mediaUrl ?: "")
        }
    }

    /**
     * The prompt and the DbUtil toggle come first. The row is then found by indexOf, which uses
     * Bookmark's equality. For example, with rows [A, B, C], unsaving A removes index 0, so B
     * moves to 0 and a later tap on B finds index 0. When indexOf returns -1 the list is left
     * unchanged.
     */
    private fun unsave(holder: RecyclerView.ViewHolder, bookmark: Bookmark) {
        PromptUtil.triggerObdeVikPrompt(holder.itemView.context, "asset_card_bookmark")
        DbUtil.toggleBookmark(bookmark)
        val index = items.indexOf(bookmark)
        if (index >= 0) {
            items.removeAt(index)
            // notifyItemRemoved animates only that row. The rows after it shift up without a full
            // refresh.
            notifyItemRemoved(index)
        }
    }

    override fun getItemCount(): Int = items.size
}
