/*
 * Shows a notification block as a vertical list of topics. The list is filled from
 * NotificationConfig at bind time and refilled from the same source whenever topicSubscriptions
 * fires. Each bind removes the previous observer before adding a new one, so each holder keeps at
 * most one registered.
 */
package com.callavia.android.feed.viewholders

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.callavia.android.appsetup.config.NotificationConfig
import com.callavia.android.databinding.BlockCardsBinding
import com.callavia.android.feed.adapter.NotificationTopicsAdapter
import com.callavia.android.feed.model.Block
import com.callavia.android.utilities.activity

class NotificationViewHolder(override val binding: BlockCardsBinding) : CardsViewHolder(binding) {

    private var topicsObserver: Observer<Any?>? = null

    override fun bindViewHolder(block: Block) {
        super.bindViewHolder(block)
        binding.rvCards.layoutManager = LinearLayoutManager(itemView.context)
        val adapter = NotificationTopicsAdapter(block)
        binding.rvCards.adapter = adapter

        val notificationItems = NotificationConfig.getTopicsForBlock(block)
        binding.tvTitle.visibility = if (notificationItems.isNotEmpty()) View.VISIBLE else View.GONE
        adapter.setValues(notificationItems)

        topicsObserver?.let { NotificationConfig.topicSubscriptions.removeObserver(it) }
        val observer = Observer<Any?> {
            adapter.setValues(NotificationConfig.getTopicsForBlock(block))
        }
        topicsObserver = observer
        // The observer is registered with the hosting activity as its lifecycle owner. Apart from
        // the removal in the next bind, only that activity's lifecycle limits how long it stays
        // registered.
        NotificationConfig.topicSubscriptions.observe(binding.root.activity(), observer)
    }
}
