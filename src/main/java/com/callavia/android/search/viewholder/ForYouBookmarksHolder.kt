/*
 * Builds a horizontal row of the reader's saved stories each time it is bound, styled with the
 * for-you section colours. The bookmarks are read straight from DbUtil rather than from the bound
 * item. They are turned into SearchItems and handed to a ForYouStoriesRowAdapter tagged "saved".
 */
package com.callavia.android.search.viewholder

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.HolderForYouBookmarksBinding
import com.callavia.android.db.DbUtil
import com.callavia.android.search.model.SearchItem
import com.callavia.android.search.viewmodel.ForYouViewModel

/**
 * The reader's saved stories, newest first.
 */
class ForYouBookmarksHolder(val binding: HolderForYouBookmarksBinding) :
    RecyclerView.ViewHolder(binding.root), ForYouItemViewHolder {

    override fun bindViewHolder(item: SearchItem, viewModel: ForYouViewModel) {
        with(binding) {
            tvBookmarks.setText(R.string.saved_stories)
            tvBookmarks.setTextColor(CustomizationConfig.forYouFeedSectionTitleTextColor)
            vAccentBookmarks.setBackgroundColor(CustomizationConfig.forYouFeedSectionAccentColor)
            vAccentBookmarks.isVisible = CustomizationConfig.blockAccentBarVisibility

            // reversed flips the order in which DbUtil returns the bookmarks. Null bookmark fields
            // become empty strings, so every SearchItem gets non-null values.
            val items = DbUtil.getBookmarks().reversed().map { bookmark ->
                SearchItem(
                    id = bookmark.id,
                    title = bookmark.title ?: "",
                    type = bookmark.contentType ?: "",
                    startTime = bookmark.date ?: "",
                    previewUrl = bookmark.previewUrl ?: ""
                )
            }
            // A new layout manager and adapter are set on every bind, so each rebind shows the
            // bookmarks as they are at that moment.
            rvBookmarks.layoutManager =
                LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false)
            rvBookmarks.adapter = ForYouStoriesRowAdapter(items, "saved")
        }
    }
}
