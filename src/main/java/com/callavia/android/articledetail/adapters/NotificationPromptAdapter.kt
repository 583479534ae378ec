/*
 * Shows notification topics as rows with a switch, styled from CustomizationConfig and the font
 * size from Prefs. Each switch starts at the topic's current subscription state. When the user
 * toggles a switch, the adapter sends an analytics event. Switching on asks for notification
 * permission before the view model subscribes, and switching off asks the view model to
 * unsubscribe. The boolean passed back by the view model resets the switch, so a failed call
 * reverts it and shows an error toast.
 */
package com.callavia.android.articledetail.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.NotificationConfig
import com.callavia.android.appsetup.model.NotificationTopic
import com.callavia.android.articledetail.ArticleDetailViewModel
import com.callavia.android.databinding.ArticleItemNotificationBinding
import com.callavia.android.db.Prefs
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.activity
import com.callavia.android.utilities.showToast

class NotificationPromptAdapter(val topics: List<NotificationTopic>,val viewModel:ArticleDetailViewModel):
    RecyclerView.Adapter<NotificationPromptAdapter.NotificationHolder>(){

        class NotificationHolder(val binding:ArticleItemNotificationBinding):
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationHolder {
            val inflater= LayoutInflater.from(parent.context)
            val binding=ArticleItemNotificationBinding.inflate(inflater,parent,false)
            return NotificationHolder(binding)
        }

        override fun getItemCount(): Int {
         return topics.size
        }

        override fun onBindViewHolder(holder: NotificationHolder, position: Int) {
          // position comes from RecyclerView, so it stays within 0 until topics.size as reported
          // by getItemCount.
          val topic=topics[position]
            with(holder.binding){
                ivIcon.setColorFilter(CustomizationConfig.notificationPromptColor)
                tvTitle.text=topic.label
                tvTitle.setTextSize(Prefs.getTypedValue(),Prefs.getFontValue(15))
                tvTitle.setTextColor(CustomizationConfig.notificationPromptColor)
                tvDescription.text=topic.description
                tvDescription.setTextSize(Prefs.getTypedValue(),Prefs.getFontValue(14))
                tvDescription.setTextColor(CustomizationConfig.articleTextColor)
                // The state is set before the new listener is attached, so a listener left over
                // from a recycled row can see this change; its isPressed guard keeps that from
                // counting as a user toggle.
                swNotification.isChecked=NotificationConfig.isTopicSubscribed(topic)
                swNotification.setOnCheckedChangeListener { buttonView, isChecked ->
                    // Only react to user toggles, not to programmatic setChecked calls
                    if(buttonView.isPressed){
                        AnalyticsCollector.sendNotificationSubscribeEvent("article_prompt",topic.label,topic.id,isChecked)
                        if(isChecked) {
                            // If permission is denied, the switch is turned back off, because no
                            // subscription was made.
                            root.activity().checkNotificationPermission { granted ->
                                if (granted) {
                                    viewModel.subscribeToNotifications(topic) {
                                        // The callback value means success here, so true keeps the
                                        // switch on and false turns it back off.
                                        swNotification.isChecked = it
                                        if(!it)root.activity().showToast("Error")
                                    }
                                } else {
                                    root.activity().showToast("Error")
                                    swNotification.isChecked=false
                                }
                            }
                        }
                        else{
                            viewModel.unSubscribeFromNotifications(topic) {
                                // The value is inverted because a successful unsubscribe should
                                // leave the switch off, while a failure turns it back on.
                                swNotification.isChecked = !it
                                if(!it)root.activity().showToast("Error")
                            }
                        }
                    }
                }
            }
        }
    }
