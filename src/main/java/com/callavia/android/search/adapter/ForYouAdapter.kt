/*
 * Maps each SearchItem of the for-you list to a row layout and binds it. getItemViewType turns the
 * item's type string into one of the TYPE_ constants, and onCreateViewHolder inflates the holder
 * for that constant. onBindViewHolder then either loads a banner ad or hands the item and the
 * shared ForYouViewModel to the holder. setItems replaces the list as a whole.
 */
package com.callavia.android.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.callavia.android.appsetup.config.MonetizationConfig
import com.callavia.android.base.FOR_YOU_AD
import com.callavia.android.base.FOR_YOU_AUTHORS
import com.callavia.android.base.FOR_YOU_BOOKMARKS
import com.callavia.android.base.FOR_YOU_CHOOSER
import com.callavia.android.base.FOR_YOU_DAILY_TOP
import com.callavia.android.base.FOR_YOU_SHOW_MORE
import com.callavia.android.databinding.CardHeadlineBinding
import com.callavia.android.databinding.CardHeadlineWithPreviewBinding
import com.callavia.android.databinding.HolderDailyTopBinding
import com.callavia.android.databinding.HolderForYouAuthorsBinding
import com.callavia.android.databinding.HolderForYouBookmarksBinding
import com.callavia.android.databinding.HolderForYouChooserBinding
import com.callavia.android.databinding.HolderShowMoreBinding
import com.callavia.android.databinding.ItemBannerAdBinding
import com.callavia.android.feed.viewholders.BannerViewHolder
import com.callavia.android.search.model.SearchItem
import com.callavia.android.search.viewholder.ForYouAuthorsHolder
import com.callavia.android.search.viewholder.ForYouBookmarksHolder
import com.callavia.android.search.viewholder.ForYouChooserHolder
import com.callavia.android.search.viewholder.ForYouDailyTopHolder
import com.callavia.android.search.viewholder.ForYouItemViewHolder
import com.callavia.android.search.viewholder.ForYouNoPreviewHolder
import com.callavia.android.search.viewholder.ForYouPreviewHolder
import com.callavia.android.search.viewholder.ForYouShowMoreHolder
import com.callavia.android.search.viewmodel.ForYouViewModel

/**
 * The for-you feed. Besides the stories, the view model puts rows of their own into the list,
 * told apart by the item type: daily top stories, the topic chooser, "show more", followed
 * authors, saved stories and ads.
 */
class ForYouAdapter(private val viewModel: ForYouViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type ids that getItemViewType returns and onCreateViewHolder switches on. They only
     * need to differ from each other.
     */
    companion object {
        const val TYPE_PREVIEW = 0
        const val TYPE_NO_PREVIEW = 1
        const val TYPE_AD = 2
        const val TYPE_CHOOSER = 3
        const val TYPE_AUTHORS = 4
        const val TYPE_BOOKMARKS = 5
        const val TYPE_DAILY_TOP = 6
        const val TYPE_SHOW_MORE = 7
    }

    /**
     * Current rows. Only setItems changes this list.
     */
    private val items = mutableListOf<SearchItem>()

    fun setItems(newItems: List<SearchItem>) {
        items.clear()
        items.addAll(newItems)
        // Every row is rebound, so holders that read their content at bind time, such as the
        // saved-stories row, are refreshed as well.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        // The special row types are matched first. Any other type is treated as a story and split
        // by its preview: a non-empty previewUrl gives TYPE_PREVIEW, and an empty one gives
        // TYPE_NO_PREVIEW.
        return when (item.type) {
            FOR_YOU_AD -> TYPE_AD
            FOR_YOU_CHOOSER -> TYPE_CHOOSER
            FOR_YOU_AUTHORS -> TYPE_AUTHORS
            FOR_YOU_BOOKMARKS -> TYPE_BOOKMARKS
            FOR_YOU_DAILY_TOP -> TYPE_DAILY_TOP
            FOR_YOU_SHOW_MORE -> TYPE_SHOW_MORE
            else -> if (item.previewUrl.isNotEmpty()) TYPE_PREVIEW else TYPE_NO_PREVIEW
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type not listed here gets the headline card without a preview, the same layout
        // as TYPE_NO_PREVIEW.
        return when (viewType) {
            TYPE_AD -> BannerViewHolder(ItemBannerAdBinding.inflate(inflater, parent, false))
            TYPE_CHOOSER -> ForYouChooserHolder(HolderForYouChooserBinding.inflate(inflater, parent, false))
            TYPE_AUTHORS -> ForYouAuthorsHolder(HolderForYouAuthorsBinding.inflate(inflater, parent, false))
            TYPE_BOOKMARKS -> ForYouBookmarksHolder(HolderForYouBookmarksBinding.inflate(inflater, parent, false))
            TYPE_DAILY_TOP -> ForYouDailyTopHolder(HolderDailyTopBinding.inflate(inflater, parent, false))
            TYPE_SHOW_MORE -> ForYouShowMoreHolder(HolderShowMoreBinding.inflate(inflater, parent, false))
            TYPE_PREVIEW -> ForYouPreviewHolder(CardHeadlineWithPreviewBinding.inflate(inflater, parent, false))
            else -> ForYouNoPreviewHolder(CardHeadlineBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // Banner rows ignore the item and take the ad unit from MonetizationConfig, or an empty
        // string when it returns null. Other holders get the item and the view model only if they
        // implement ForYouItemViewHolder. A holder that matches neither branch is left as it was
        // created.
        when (holder) {
            is BannerViewHolder -> holder.bindViewHolder(MonetizationConfig.getForYouAssetFeedAdUnit() ?: "")
            is ForYouItemViewHolder -> holder.bindViewHolder(item, viewModel)
        }
    }

    override fun getItemCount(): Int = items.size
}
