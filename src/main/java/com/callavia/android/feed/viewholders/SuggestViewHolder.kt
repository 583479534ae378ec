/*
 * Turns the block into a tap target that navigates through the activity-scoped MainViewModel. A
 * tap opens "topicslist" when Prefs.forYouSections is empty and "foryou" otherwise.
 */
package com.callavia.android.feed.viewholders

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.databinding.BlockSuggestBinding
import com.callavia.android.db.Prefs
import com.callavia.android.feed.model.Block
import com.callavia.android.mainactivity.MainViewModel
import com.callavia.android.utilities.activity

class SuggestViewHolder(private val binding: BlockSuggestBinding) : RecyclerView.ViewHolder(binding.root), MainFeedViewHolder {

    override fun bindViewHolder(block: Block) {
        binding.root.setOnClickListener {
            val viewModel = ViewModelProvider(itemView.activity()).get(MainViewModel::class.java)
            // The check runs at tap time, not bind time, so changes made to the saved sections
            // after binding are still seen.
            if (Prefs.forYouSections.isEmpty()) viewModel.openFragment("topicslist")
            else viewModel.openFragment("foryou")
        }
    }
}
