/*
 * Shows a feed block's alerts as a ViewPager2 pager that advances itself on a timer, under a title
 * reading "breaking live" plus the current page and the total. Binding sets the colours, installs
 * an adapter over the block's assets and registers a page callback so the title follows swipes. It
 * then starts a coroutine in the hosting activity's lifecycle scope that advances the pager. Both
 * the page callback and the job are stored on the holder so that a later bind can undo them first.
 */
package com.callavia.android.feed.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.callavia.android.R
import com.callavia.android.databinding.BlockAlertBinding
import com.callavia.android.databinding.ItemAlertBinding
import com.callavia.android.feed.model.Block
import com.callavia.android.utilities.activity
import com.callavia.android.utilities.openAsset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

class AlertViewHolder(val binding: BlockAlertBinding) : RecyclerView.ViewHolder(binding.root),
    MainFeedViewHolder {

    private var rotationJob: Job? = null
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null

    override fun bindViewHolder(block: Block) {
        binding.apply {
            root.setBackgroundColor(block.accentColor)
            tvTitle.setTextColor(block.accentTextColor)
            viewPager.setBackgroundColor(block.backgroundColor)
            viewPager.adapter = ItemAlertAdapter(block)
            // Remove the previous bind's callback so that recycled holders don't stack up
            // listeners.
            pageCallback?.let { viewPager.unregisterOnPageChangeCallback(it) }
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    updateTitleText()
                }
            }.also { pageCallback = it })
        }

        // Page selection does not fire here, so set the title for the initial page directly.
        updateTitleText()

        // Rotate through the alerts, wrapping back to the first one after the last
        val timeInterval = 45_000L
        // Cancel the previous bind's loop; otherwise two timers would drive the same pager.
        rotationJob?.cancel()
        rotationJob = binding.root.activity().lifecycleScope.launch(Dispatchers.Main) {
            delay(timeInterval)
            while (true) {
                with(binding.viewPager) {
                    // With 3 alerts, page 2 is the last and wraps to page 0. With a null adapter
                    // the fallback count of 1 makes the last index 0.
                    if (currentItem == (adapter?.itemCount ?: 1)
                            .minus(1)
                    ) setCurrentItem(0, true) else setCurrentItem(currentItem.plus(1), true)
                }
                delay(timeInterval)
            }
        }
    }

    private fun updateTitleText() {
        // Shows a 1-based position: currentItem 0 of 3 reads "1/3".
        binding.tvTitle.text = String.format(
            Locale.getDefault(), "%s\n        %d/%d",
            binding.root.context.getString(R.string.breaking_live),
            binding.viewPager.currentItem.plus(1),
            binding.viewPager.adapter?.itemCount
        )
    }

    private class ItemAlertAdapter(val block: Block) :
        RecyclerView.Adapter<ItemAlertHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ItemAlertHolder(
            ItemAlertBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        override fun getItemCount() = block.assets.size

        override fun onBindViewHolder(holder: ItemAlertHolder, position: Int) {
            val card = block.assets[position]

            holder.binding.tvMessage.text = card.title
            holder.binding.tvMessage.setTextColor(block.textColor)
            // Passes the block's style and asset id list along with the tapped card.
            holder.itemView.setOnClickListener {
                openAsset(holder.itemView.context, card, block.style, block.assetIdArrayList)
            }
        }
    }

    private class ItemAlertHolder(val binding: ItemAlertBinding) :
        RecyclerView.ViewHolder(binding.root)
}
