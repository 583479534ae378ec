/*
 * Binds the heading and accent bar shared by card blocks; the class is open so subclasses call
 * this first and then fill their own content.
 */
package com.callavia.android.feed.viewholders

import android.view.View
import com.callavia.android.databinding.BlockCardsBinding
import com.callavia.android.feed.model.Block
import com.callavia.android.feed.setBlockTitle
import androidx.recyclerview.widget.RecyclerView

open class CardsViewHolder(open val binding: BlockCardsBinding) :
    RecyclerView.ViewHolder(binding.root), MainFeedViewHolder {

    override fun bindViewHolder(block: Block) {
        binding.tvTitle.setBlockTitle(block)
        binding.vAccent.visibility = if (block.accentBarVisibility) View.VISIBLE else View.GONE
        binding.vAccent.setBackgroundColor(block.accentColor)
    }
}
