/*
 * Shows a block's cards as a looping ticker that pages sideways and advances on its own. Binding
 * stores the block, cancels the earlier auto-scroll coroutine and page callback, then installs an
 * adapter whose item list wraps the real cards with one copy at each end. A page callback moves
 * from those copies back to the matching real page, while a coroutine on the activity's lifecycle
 * scope steps forward one page every BREAKING_NEWS_SLIDE. The adapter reads the shared block
 * field, so bindViewHolder must run before any page is bound.
 */
package com.callavia.android.feed.viewholders

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.callavia.android.base.BREAKING_NEWS_SLIDE
import com.callavia.android.databinding.BlockBreakingNewsBinding
import com.callavia.android.databinding.RowBreakingNewsBinding
import com.callavia.android.feed.model.Block
import com.callavia.android.feed.model.Card
import com.callavia.android.feed.setBlockTitle
import com.callavia.android.utilities.activity
import com.callavia.android.utilities.openAsset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BreakingNewsViewHolder(val binding: BlockBreakingNewsBinding) :
    RecyclerView.ViewHolder(binding.root), MainFeedViewHolder {

    /**
     * Set on every bind and read by the inner adapter for card lookup, colors and item count.
     */
    private lateinit var block: Block
    private var autoScrollJob: Job? = null
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    override fun bindViewHolder(block: Block) {
        this.block = block
        // The holder is reused for other blocks, so without this an older loop and callback would
        // keep driving the same pager alongside the new ones.
        autoScrollJob?.cancel()
        pageChangeCallback?.let { binding.vpCards.unregisterOnPageChangeCallback(it) }
        // The heading is only filled when the accent bar shows; otherwise each row puts the block
        // title in front of its card title.
        if(block.accentBarVisibility){
            binding.tvTitle.setBlockTitle(block)
        }
        binding.vAccent.visibility = if (block.accentBarVisibility) View.VISIBLE else View.GONE
        binding.vAccent.setBackgroundColor(block.accentColor)

        if (block.assets.isNotEmpty()) {
            binding.vpCards.adapter = BreakingItemAdapter()

            // pages 0 and size + 1 are copies of the last and first card; jump back to the real ones
            pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    if(position == 0){
                        // The jump is posted 500 ms later and made without animation, so the copy
                        // swaps for the identical real page.
                        binding.vpCards.postDelayed({
                            binding.vpCards.setCurrentItem(block.assets.size, false) },
                            500) }
                    else if (position == block.assets.size+1){
                        binding.vpCards.postDelayed({
                            binding.vpCards.setCurrentItem(1, false) }
                            , 500)
                    }
                    }
            }.also { binding.vpCards.registerOnPageChangeCallback(it) }
            // Starts on page 1, the first real card, so a backward swipe reaches the wrapped copy
            // of the last card.
            binding.vpCards.currentItem = 1
            // Runs until cancelled at the next bind or when the lifecycle scope ends. With 3 cards
            // it goes 1, 2, 3, then at page 3 (equal to size) back to 1; pages 0 and 4 match
            // neither branch and are left to the callback.
            autoScrollJob = binding.root.activity().lifecycleScope.launch(Dispatchers.Main) {
                while (true) {
                    delay(BREAKING_NEWS_SLIDE)
                    if (binding.vpCards.currentItem == block.assets.size) {
                        binding.vpCards.currentItem = 1
                    } else if(binding.vpCards.currentItem < (block.assets.size)){
                        binding.vpCards.currentItem = binding.vpCards.currentItem + 1
                    }
                }
            }

        }
    }

    private class BreakingItemHolder(val binding: RowBreakingNewsBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inner, so it reads the holder's block and itemView.
     */
    private inner class BreakingItemAdapter : RecyclerView.Adapter<BreakingItemHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BreakingItemHolder {
            val binding = RowBreakingNewsBinding.inflate(
                LayoutInflater.from(itemView.context), parent, false
            )


            return BreakingItemHolder(binding)
        }

        /**
         * With 3 cards, position 0 shows card 2, positions 1 to 3 show cards 0 to 2, and position
         * 4 shows card 0.
         */
        override fun onBindViewHolder(holder: BreakingItemHolder, position: Int) {
            var item: Card
            if(position == 0){
                item = block.assets[block.assets.size-1]
            }
            else if(position == block.assets.size+1){
                item = block.assets[0]
            }
            else{
                item = block.assets[position-1]
            }
            if(block.accentBarVisibility){
                holder.binding.tvTitle.text = item.title
            }
            else{
                // Without a heading the block title is bolded in front of each card title and
                // parsed as HTML.
                val html = "<b>${block.title}</b>  ${item.title}"
                holder.binding.tvTitle.text = Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
            }
            holder.binding.tvTitle.setTextColor(block.textColor)
            holder.itemView.setBackgroundColor(block.backgroundColor)
            // Opens the card with the block's style and its list of asset ids.
            holder.itemView.setOnClickListener {
                openAsset(itemView.context, item, block.style, block.assetIdArrayList)
            }
        }
        override fun getItemCount(): Int {
            // Two extra pages hold the wrap-around copies.
            return block.assets.size + 2
        }
    }
}
