/*
 * Shows a horizontal row of stories by followed authors inside the For You feed, filled from the
 * view model's `authorItems` LiveData. Each bind collapses the row and returns early when Prefs
 * holds no followed authors. Otherwise it replaces its observer with a new one bound to the
 * activity, then asks the view model to load. The observer shows the row only when the list is
 * non-empty and installs a fresh adapter.
 */
package com.callavia.android.search.viewholder

import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.HolderForYouAuthorsBinding
import com.callavia.android.db.Prefs
import com.callavia.android.search.model.SearchItem
import com.callavia.android.search.viewmodel.ForYouViewModel
import com.callavia.android.utilities.activity

/**
 * Latest stories of the authors the reader follows; hidden while no author is followed.
 */
class ForYouAuthorsHolder(val binding: HolderForYouAuthorsBinding) :
    RecyclerView.ViewHolder(binding.root), ForYouItemViewHolder {

    /**
     * This field is kept so a rebind can remove the previous observer. Without that, every bind
     * would add another observer, and each would keep replacing the adapter.
     */
    private var authorsObserver: Observer<MutableList<SearchItem>>? = null

    override fun bindViewHolder(item: SearchItem, viewModel: ForYouViewModel) {
        with(binding) {
            tvFollowedAuthors.setText(R.string.followed_authors)
            tvFollowedAuthors.setTextColor(CustomizationConfig.forYouFeedSectionTitleTextColor)
            rvFollowedAuthors.layoutManager =
                LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false)

            // The row is collapsed first, so it stays hidden when no author is followed and until
            // items arrive.
            show(false)
            if (Prefs.followedAuthors.isEmpty()) return

            authorsObserver?.let { viewModel.authorItems.removeObserver(it) }
            authorsObserver = Observer<MutableList<SearchItem>> { items ->
                show(items.isNotEmpty())
                rvFollowedAuthors.adapter = ForYouStoriesRowAdapter(items, "followed_authors")
            }.also { viewModel.authorItems.observe(root.activity(), it) }
            // The load is requested only after the observer is registered, so its result is
            // delivered to this row.
            viewModel.getFollowedAuthorsItems()
        }
    }

    private fun show(visible: Boolean) {
        itemView.isVisible = visible
        itemView.layoutParams = itemView.layoutParams.apply {
            // Height 0 together with the hidden view keeps a collapsed row from taking any space
            // in the feed. WRAP_CONTENT restores the row's natural height.
            height = if (visible) ViewGroup.LayoutParams.WRAP_CONTENT else 0
        }
    }
}
