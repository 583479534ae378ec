/*
 * Shows a block's assets as a looping ViewPager2 carousel with arrow buttons and a timed
 * auto-advance. The inner adapter adds a mirror page at each end, and a page-change callback jumps
 * from a mirror to its real twin without animation, so swiping past either end wraps around. Each
 * bind cancels the previous timer job and unregisters the previous callback before setting up new
 * ones, because recycled holders are rebound. Card pages show image, title, source, date, flag,
 * badge, share and bookmark controls, and open the asset on tap.
 */
package com.callavia.android.feed.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.databinding.BlockMegaSliderBinding
import com.callavia.android.databinding.CardMegaSliderBinding
import com.callavia.android.db.DbUtil
import com.callavia.android.feed.model.Block
import com.callavia.android.feed.setBlockTitle
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.activity
import com.callavia.android.utilities.loadImageFromUrl
import com.callavia.android.utilities.openAsset
import com.callavia.android.utilities.share
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale

class MegaSliderViewHolder(val binding: BlockMegaSliderBinding): RecyclerView.ViewHolder(binding.root),
    MainFeedViewHolder {

    // Properties
    private lateinit var block: Block

    /**
     * Auto-advance interval in milliseconds: one step every 15 seconds.
     */
    private val timer = 15000L

    /**
     * Kept so the next bind can unregister it; without that, a rebound pager would also run every
     * older callback.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Handle on the auto-advance loop, cancelled on each rebind so only one loop drives the pager.
     */
    private var autoAdvanceJob: Job? = null

    // Functions
    override fun bindViewHolder(block: Block) {
        this.block = block
        binding.tvTitle.setBlockTitle(block)
        binding.vAccent.visibility = if (block.accentBarVisibility) View.VISIBLE else View.GONE
        binding.vAccent.setBackgroundColor(block.accentColor)
        autoAdvanceJob?.cancel()
        pageChangeCallback?.let { binding.vpCards.unregisterOnPageChangeCallback(it) }
        // With no assets nothing new is set up, so the old timer stays cancelled and the old
        // callback stays unregistered.
        if (block.assets.isNotEmpty()) {
            binding.vpCards.adapter = MegaSliderAdapter()
            val callback = object: ViewPager2.OnPageChangeCallback() {
                // With 3 assets the pages are 0 to 4. Landing on page 0 (a copy of asset 2) jumps
                // to page 3 after 500 ms, and landing on page 4 (a copy of asset 0) jumps to page
                // 1, both without animation so the swap is not seen.
                override fun onPageSelected(position: Int) {
                    if (position == 0) {
                        binding.vpCards.postDelayed ({
                            binding.vpCards.setCurrentItem(block.assets.size, false)
                        }, 500)
                    } else if (position == block.assets.size + 1) {
                        binding.vpCards.postDelayed ({
                            binding.vpCards.setCurrentItem(1, false)
                        }, 500)
                    }
                }
            }
            pageChangeCallback = callback
            binding.vpCards.registerOnPageChangeCallback(callback)
            // Starts on page 1, the first real asset, not on the leading mirror.
            binding.vpCards.setCurrentItem(1)
            binding.ivRight.setOnClickListener {
                // The arrows may reach a mirror page (0 or size + 1), and the callback then wraps
                // to the matching real page.
                if (binding.vpCards.currentItem < block.assets.size + 1) binding.vpCards.setCurrentItem(binding.vpCards.currentItem+1)
            }
            binding.ivLeft.setOnClickListener {
                if (binding.vpCards.currentItem > 0) binding.vpCards.setCurrentItem(binding.vpCards.currentItem-1)
            }
            // Launched in the activity's lifecycleScope on the main thread, so the loop runs until
            // that scope is cancelled or the next bind cancels the job.
            autoAdvanceJob = binding.root.activity().lifecycleScope.launch(Dispatchers.Main) {
                while (true) {
                    delay(timer)
                    // On the last real page the timer goes back to page 1 instead of into the
                    // trailing mirror; while on a mirror page this tick does nothing.
                    if (binding.vpCards.currentItem == block.assets.size) {
                        // Most right
                        binding.vpCards.setCurrentItem(1)
                    } else if (binding.vpCards.currentItem < block.assets.size) {
                        binding.vpCards.setCurrentItem(binding.vpCards.currentItem+1)
                    }
                }
            }
        }
    }

    /**
     * Inner so it reads the holder's current block and itemView; page positions are shifted by one
     * against block.assets.
     */
    private inner class MegaSliderAdapter: RecyclerView.Adapter<MegaSliderCardHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MegaSliderCardHolder {
            return MegaSliderCardHolder(CardMegaSliderBinding.inflate(LayoutInflater.from(itemView.context), parent, false))
        }

        override fun onBindViewHolder(holder: MegaSliderCardHolder, position: Int) {
            // With 3 assets, position 0 shows assets[2], positions 1 to 3 show assets[0] to
            // assets[2], and position 4 shows assets[0].
            val card = when (position) {
                0 -> {
                    // First one. Tricky! Remember: there are + 2 items
                    block.assets[block.assets.size - 1]
                }
                block.assets.size + 1 -> {
                    // Last one. Tricky! Remember: there are + 2 items
                    block.assets[0]
                }
                else -> {
                    // Normal view
                    block.assets[position - 1]
                }
            }
            // Now add the contents of the asset
            holder.binding.ivThumb.loadImageFromUrl(card.imageUrl)
            holder.binding.tvTitle.text = card.title
            // An empty source hides the label; otherwise CustomizationConfig decides its
            // visibility.
            if (card.source.isEmpty()) {
                holder.binding.tvSource.visibility = View.GONE
            } else {
                holder.binding.tvSource.visibility = CustomizationConfig.blockSourceVisibility
                holder.binding.tvSource.text = card.source
            }
            holder.binding.tvTimestamp.text = CustomizationConfig.formatBlockDate(holder.itemView.context, card.date)
            // Also take care of the flag
            if (card.flags.isEmpty()) {
                holder.binding.tvFlag.visibility = View.GONE
            } else {
                holder.binding.tvFlag.visibility = View.VISIBLE
                holder.binding.tvFlag.setBackgroundColor(card.flagColor)
                holder.binding.tvFlag.text = card.flags.uppercase(Locale.getDefault())
            }
            // Set the badge if needed
            CustomizationConfig.setBadgeIfNeeded(holder.binding.ivBadge, card)
            // Set the share and save buttons
            holder.binding.ivShare.setOnClickListener {
                card.share(itemView.context)
            }
            // Set the bookmark icon
            holder.binding.ivSave.setImageResource(if (DbUtil.isBookmarked(card.uuid)) R.drawable.bookmark_fill else R.drawable.bookmark)
            holder.binding.ivSave.setOnClickListener {
                PromptUtil.triggerObdeVikPrompt(it.context, "asset_card_bookmark")
                DbUtil.toggleBookmark(card)
                // The icon is re-read from DbUtil after the toggle rather than flipped locally, so
                // it matches the stored bookmark state.
                holder.binding.ivSave.setImageResource(if (DbUtil.isBookmarked(card.uuid)) R.drawable.bookmark_fill else R.drawable.bookmark)
            }
            // Finally take care of the click action
            holder.itemView.setOnClickListener {
                // Passes the block's style and asset id list along with the tapped card.
                openAsset(itemView.context, card, block.style, block.assetIdArrayList)
            }
        }

        override fun getItemCount(): Int {
            // Two extra pages for the mirrors at each end.
            return block.assets.size + 2
        }
    }

    private class MegaSliderCardHolder(val binding: CardMegaSliderBinding): RecyclerView.ViewHolder(binding.root)
}
