/*
 * Shows a notification block as a horizontal strip of topic cards and keeps it current. Bind reads
 * the block's topics from NotificationConfig and loads them into a new NotificationSliderAdapter.
 * An observer on topicSubscriptions reads them again into that same adapter each time it fires.
 * The title is hidden when the first read returns no topics.
 */
package com.callavia.android.feed.viewholders

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.callavia.android.appsetup.config.NotificationConfig
import com.callavia.android.databinding.BlockCardsBinding
import com.callavia.android.feed.adapter.NotificationSliderAdapter
import com.callavia.android.feed.model.Block
import com.callavia.android.utilities.activity

class NotificationSliderViewHolder(override val binding: BlockCardsBinding) : CardsViewHolder(binding) {

    private var subscriptionObserver: Observer<Any?>? = null

    override fun bindViewHolder(block: Block) {
        super.bindViewHolder(block)
        binding.rvCards.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = NotificationSliderAdapter(block)
        binding.rvCards.adapter = adapter

        binding.rvCards.smoothScrollToPosition(0)

        val notificationItems = NotificationConfig.getTopicsForBlock(block)
        binding.tvTitle.visibility = if (notificationItems.isEmpty()) View.GONE else View.VISIBLE
        adapter.setValues(notificationItems)

        // Removes the observer from an earlier bind, so a recycled holder stops sending its old
        // block's topics into an adapter it no longer shows. The field holds at most one observer
        // at a time.
        subscriptionObserver?.let { NotificationConfig.topicSubscriptions.removeObserver(it) }
        val observer = Observer<Any?> {
            adapter.setValues(NotificationConfig.getTopicsForBlock(block))
        }
        subscriptionObserver = observer
        NotificationConfig.topicSubscriptions.observe(binding.root.activity(), observer)
    }
}
