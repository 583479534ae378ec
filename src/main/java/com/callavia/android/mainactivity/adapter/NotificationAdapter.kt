/*
 * Renders one switch row per notification topic from NotificationConfig and forwards user toggles
 * to the NotificationViewModel. The topic list is read from NotificationConfig on every count and
 * bind rather than held by the adapter, so positions must agree between getItemCount and
 * onBindViewHolder. Each bind restyles the row from CustomizationConfig and installs a fresh
 * listener that fires a prompt and then subscribes or unsubscribes the bound topic.
 */
package com.callavia.android.mainactivity.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.NotificationConfig
import com.callavia.android.databinding.ItemNotificationBinding
import com.callavia.android.mainactivity.NotificationViewModel
import com.callavia.android.onboarding.OnboardingActivity
import com.callavia.android.utilities.PromptUtil
import com.callavia.android.utilities.activity

class NotificationAdapter(
    val viewModel: NotificationViewModel
) : RecyclerView.Adapter<NotificationAdapter.NotificationHolder>() {

    class NotificationHolder(val binding: ItemNotificationBinding) : RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationHolder {
        val binding = ItemNotificationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NotificationHolder(binding)
    }

    override fun getItemCount(): Int {
       return NotificationConfig.getNotificationTopics().count()
    }

    override fun onBindViewHolder(holder: NotificationHolder, position: Int) {
        val topic = NotificationConfig.getNotificationTopics()[position]
        holder.binding.apply {
            tvTitle.text = topic.label
            tvDescription.text = topic.description
            tvDescription.visibility = if(topic.description.isNotEmpty()) View.VISIBLE else View.GONE
            // The switch state is set before the new listener is attached, so on a recycled row
            // the previous topic's listener may see this change; the isPressed check keeps it from
            // acting.
            swSubscribe.isChecked = NotificationConfig.isTopicSubscribed(topic)
            CustomizationConfig.setSecondaryColor(swSubscribe)
            tvTitle.setTextColor(CustomizationConfig.sectionTextColor)
            tvDescription.setTextColor(CustomizationConfig.sectionTextColor)
            root.setBackgroundColor(CustomizationConfig.sectionCellBackgroundColor)
            // Hides the divider only on the last row: with three topics, position 2 gives 2 <= 2,
            // so it is GONE.
            vDivider.visibility = if(NotificationConfig.getNotificationTopics().count() - 1 <= position) View.GONE else View.VISIBLE
            swSubscribe.setOnCheckedChangeListener{ _: CompoundButton, isChecked: Boolean ->
                // Only react to user toggles, not programmatic changes during binding
                if (swSubscribe.isPressed) {
                    // The prompt key depends on the host activity, so the same row reports
                    // differently during onboarding than in the profile screen.
                    val isOnboarding = swSubscribe.activity() is OnboardingActivity
                    PromptUtil.triggerObdeVikPrompt(
                        swSubscribe.context,
                        if (isOnboarding) "onboarding_notification_channel_toggle" else "profile_notification_channel_toggle"
                    )
                    if(isChecked) {
                        viewModel.subscribeToNotifications(topic)
                    } else {
                        viewModel.unSubscribeFromNotifications(topic)
                    }
                }
            }
        }

    }

}
