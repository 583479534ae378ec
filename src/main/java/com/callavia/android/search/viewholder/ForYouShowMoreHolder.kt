/*
 * Shows a "view more stories in <topic>" row only while the search observed on the view model has
 * more than 16 results. Tapping the row asks the activity-scoped MainViewModel to open
 * "foryousection" for that topic. Each bind replaces the holder's previous observer, so a recycled
 * holder keeps at most one observer on viewModel.search.
 */
package com.callavia.android.search.viewholder

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.R
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.databinding.HolderShowMoreBinding
import com.callavia.android.mainactivity.MainViewModel
import com.callavia.android.search.model.Search
import com.callavia.android.search.model.SearchItem
import com.callavia.android.search.viewmodel.ForYouViewModel
import com.callavia.android.utilities.activity
import java.util.Locale

class ForYouShowMoreHolder(val binding: HolderShowMoreBinding) :
    RecyclerView.ViewHolder(binding.root), ForYouItemViewHolder {
    private var searchObserver: Observer<Search>? = null

    override fun bindViewHolder(item: SearchItem, viewModel: ForYouViewModel) {
        // The observer is registered with the activity as owner, so it outlives this bind; without
        // this removal every rebind would add another live observer writing into the same views.
        searchObserver?.let { viewModel.search.removeObserver(it) }
        searchObserver = Observer<Search> { search ->
            if (search.total > 16) {
                binding.tvMore.visibility = View.VISIBLE
                binding.ivMore.visibility = View.VISIBLE
                val label = ProfileConfig.getTopicLabel(itemView.context, search.topic)
                binding.tvMore.text = String.format(
                    Locale.getDefault(),
                    itemView.context.getString(R.string.view_more_stories_in_s),
                    label
                )
                // The topic is captured from the search delivered to the observer, so a tap opens
                // the topic of the latest observed result.
                itemView.setOnClickListener {
                    itemView.activity()
                        .let { vo ->
                            ViewModelProvider(vo).get(MainViewModel::class.java)
                                .openFragment("foryousection", search.topic)
                        }
                }
            } else {
                // GONE rather than INVISIBLE, so the hidden label and icon take no space in the
                // row.
                binding.tvMore.visibility = View.GONE
                binding.ivMore.visibility = View.GONE
            }
        }.also { viewModel.search.observe(itemView.activity(), it) }

    }
}
