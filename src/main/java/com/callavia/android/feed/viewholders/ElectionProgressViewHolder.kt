/*
 * Binds an election-progress feed block into the same BlockElectionsBinding layout as the issues
 * block, with two differences: the subtitle is always hidden, and the cards come from
 * ElectionProgressAdapter. A new vertical LinearLayoutManager and a new adapter are made on every
 * bind. The horizontal related strip is filled only when showRelated is set and relatedContent is
 * not empty.
 */
package com.callavia.android.feed.viewholders

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.databinding.BlockElectionsBinding
import com.callavia.android.feed.adapter.ElectionProgressAdapter
import com.callavia.android.feed.adapter.ElectionsRelatedAdapter
import com.callavia.android.feed.model.Block
import com.callavia.android.feed.setBlockTitle

class ElectionProgressViewHolder(val binding: BlockElectionsBinding) :
    RecyclerView.ViewHolder(binding.root), MainFeedViewHolder {
    override fun bindViewHolder(block: Block) {

        // Set block background color
        binding.root.setBackgroundColor(block.backgroundColor)

        // Set block title
        binding.tvTitle.setBlockTitle(block)

        // Set Accent bar visibility and color
        binding.vAccent.isVisible = block.accentBarVisibility
        binding.vAccent.setBackgroundColor(block.accentColor)

        // Hide block Sub title
        binding.tvSubTitle.isVisible = false


        // Set Block Contents
        binding.rvCards.layoutManager = LinearLayoutManager(binding.root.context)
        binding.rvCards.adapter = ElectionProgressAdapter(block)


        // Set Related Contents
        if (block.showRelated && block.relatedContent.isNotEmpty()) {
            binding.tvRelatedContent.setTextColor(block.textColor)
            binding.clRelatedContent.isVisible = true
            binding.rvRelatedContent.layoutManager =
                LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
            binding.rvRelatedContent.adapter =
                ElectionsRelatedAdapter(block, block.relatedContent)

        } else binding.clRelatedContent.isVisible = false

    }
}
