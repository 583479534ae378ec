/*
 * Lists notification topics inside a feed block, each row with an icon tinted in the block's
 * accent colour and a subscribe switch. setValues swaps in a new topic list and redraws it, and
 * onBindViewHolder applies the block colours and wires the switch. A user toggle is logged as
 * "feed_block" and then goes through permission and subscribe, or straight to unsubscribe, on the
 * activity's MainViewModel. The callback moves the switch to the real result.
 */
package com.callavia.android.feed.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.NotificationConfig
import com.callavia.android.appsetup.model.NotificationTopic
import com.callavia.android.databinding.ItemNotificationBlockBinding
import com.callavia.android.feed.model.Block
import com.callavia.android.mainactivity.MainViewModel
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.activity
import com.callavia.android.utilities.showToast

class NotificationTopicsAdapter(private val block: Block) :
    RecyclerView.Adapter<NotificationTopicsAdapter.NotificationTopicHolder>() {

    /**
     * Backing list for the rows, replaced as a whole by setValues.
     */
    private val topics: MutableList<NotificationTopic> = arrayListOf()

    class NotificationTopicHolder(val binding: ItemNotificationBlockBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationTopicHolder {
        val binding = ItemNotificationBlockBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NotificationTopicHolder(binding)
    }

    override fun getItemCount(): Int {
        return topics.size
    }

    override fun onBindViewHolder(holder: NotificationTopicHolder, position: Int) {
        val topic = topics[position]
        with(holder.binding) {
            root.setBackgroundColor(block.backgroundColor)
            // The icon takes its tint from the block's accent colour rather than from its
            // drawable.
            ImageViewCompat.setImageTintList(ivIcon, ColorStateList.valueOf(block.accentColor))
            tvTitle.text = topic.label
            tvTitle.setTextColor(block.textColor)
            tvDescription.text = topic.description
            tvDescription.visibility = if (topic.description.isNotEmpty()) View.VISIBLE else View.GONE
            tvDescription.setTextColor(block.textColor)
            // This assignment can trigger the listener left over from an earlier bind of this
            // recycled holder. That listener does nothing, because the change is not a press.
            swSubscribe.isChecked = NotificationConfig.isTopicSubscribed(topic)
            CustomizationConfig.setSecondaryColor(swSubscribe)
            swSubscribe.setOnCheckedChangeListener { buttonView, isChecked ->
                // Only react to user toggles, not to programmatic setChecked calls
                if (buttonView.isPressed) {
                    AnalyticsCollector.sendNotificationSubscribeEvent("feed_block", topic.label, topic.id, isChecked)
                    // The view model is looked up from the activity each time, so it is the
                    // activity-scoped instance and not a new one.
                    val viewModel = ViewModelProvider(root.activity())[MainViewModel::class.java]
                    if (isChecked) {
                        // If permission is denied, the switch is put back off and the error toast
                        // is shown without any subscribe call.
                        root.activity().checkNotificationPermission { granted ->
                            if (granted) {
                                // Example: a failed subscribe reports false, so the switch returns
                                // to off and the toast appears.
                                viewModel.subscribeToNotifications(topic) {
                                    swSubscribe.isChecked = it
                                    if (!it) root.activity().showToast("Error")
                                }
                            } else {
                                root.activity().showToast("Error")
                                swSubscribe.isChecked = false
                            }
                        }
                    } else {
                        // The result is inverted for the switch: a successful unsubscribe (true)
                        // keeps it off, and a failure (false) turns it back on.
                        viewModel.unSubscribeFromNotifications(topic) {
                            swSubscribe.isChecked = !it
                            if (!it) root.activity().showToast("Error")
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears and refills the list, then rebinds every row, so colours and switch states are all
     * redrawn.
     */
    fun setValues(values: List<NotificationTopic>) {
        topics.clear()
        topics.addAll(values)
        notifyDataSetChanged()
    }
}
