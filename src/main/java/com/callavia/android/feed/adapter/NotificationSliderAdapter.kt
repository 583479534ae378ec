/*
 * Shows notification topics as rows of a feed slider block, each with a subscribe switch, coloured
 * from the Block the adapter was created with. setValues replaces the whole list and redraws it,
 * and onBindViewHolder fills a row and wires its switch. A user toggle first sends an analytics
 * event. Switching on asks the activity for notification permission and then subscribes through
 * MainViewModel, while switching off unsubscribes directly. In both cases the result callback sets
 * the switch to the outcome and shows a toast on failure.
 */
package com.callavia.android.feed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.NotificationConfig
import com.callavia.android.appsetup.model.NotificationTopic
import com.callavia.android.databinding.ItemNotificationSliderBlockBinding
import com.callavia.android.feed.model.Block
import com.callavia.android.mainactivity.MainViewModel
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.activity
import com.callavia.android.utilities.showToast

class NotificationSliderAdapter(private val block: Block) :
    RecyclerView.Adapter<NotificationSliderAdapter.NotificationSliderHolder>() {

    /**
     * Rows in display order. Only setValues fills this list, and getItemCount reads its size.
     */
    private val topics: MutableList<NotificationTopic> = arrayListOf()

    class NotificationSliderHolder(val binding: ItemNotificationSliderBlockBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationSliderHolder {
        val binding = ItemNotificationSliderBlockBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NotificationSliderHolder(binding)
    }

    override fun getItemCount(): Int {
        return topics.size
    }

    override fun onBindViewHolder(holder: NotificationSliderHolder, position: Int) {
        val topic = topics[position]
        with(holder.binding) {
            root.setBackgroundColor(block.backgroundColor)
            vAccent.visibility = if (block.accentBarVisibility) View.VISIBLE else View.GONE
            vAccent.setBackgroundColor(block.accentColor)
            tvTitle.text = topic.label
            tvTitle.setTextColor(block.textColor)
            tvDescription.text = topic.description
            tvDescription.visibility = if (topic.description.isNotEmpty()) View.VISIBLE else View.GONE
            tvDescription.setTextColor(block.textColor)
            // The switch is set before the new listener is attached, so on a recycled row the
            // previous topic's listener still receives this change. The isPressed check below
            // makes that listener ignore it, because the change does not come from a touch.
            swSubscribe.isChecked = NotificationConfig.isTopicSubscribed(topic)
            CustomizationConfig.setSecondaryColor(swSubscribe)
            swSubscribe.setOnCheckedChangeListener { buttonView, isChecked ->
                // Only react to user toggles, not to programmatic setChecked calls
                if (buttonView.isPressed) {
                    AnalyticsCollector.sendNotificationSubscribeEvent("feed_slider_block", topic.label, topic.id, isChecked)
                    // The ViewModelProvider is scoped to the row's activity, so every row shares
                    // the activity's MainViewModel instead of creating one per row.
                    val viewModel = ViewModelProvider(root.activity())[MainViewModel::class.java]
                    if (isChecked) {
                        // Subscribing needs notification permission first. If permission is
                        // refused, nothing is subscribed and the switch is turned back off.
                        root.activity().checkNotificationPermission { granted ->
                            if (granted) {
                                // The callback's boolean is the outcome: true leaves the switch
                                // on, and false turns it off and shows the error toast.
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
                        // Here true means the unsubscribe worked, so the switch stays off. False
                        // puts it back on, so a topic that fails to unsubscribe is shown as
                        // subscribed again, with a toast.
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
     * Replaces all rows. notifyDataSetChanged rebinds every visible row, so each switch state is
     * read again from NotificationConfig.
     */
    fun setValues(values: List<NotificationTopic>) {
        topics.clear()
        topics.addAll(values)
        notifyDataSetChanged()
    }
}
