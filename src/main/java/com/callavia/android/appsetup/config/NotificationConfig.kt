/*
 * Reads the notification section of the stored profile config JSON, keeps its topics in memory and
 * filters them by the current user's login and subscriber state. getNotificationTopics parses
 * Prefs.profileConfig on first use or after clearData, and the per-block, per-article and segment
 * checks all go through it. Topic ids the user subscribes to are kept in a set, and add and remove
 * post that set to a LiveData that observers can watch. Nudge frequency and title are read again
 * from the JSON on each call instead of being cached.
 */
package com.callavia.android.appsetup.config

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonParser
import com.callavia.android.R
import com.callavia.android.appsetup.model.NotificationTopic
import com.callavia.android.articledetail.model.Article
import com.callavia.android.db.Prefs
import com.callavia.android.feed.model.Block
import com.callavia.android.user.UserProfile
import com.callavia.android.utilities.network.getInt
import com.callavia.android.utilities.network.getJsonArray
import com.callavia.android.utilities.network.getJsonObject
import com.callavia.android.utilities.network.getString
import com.callavia.android.utilities.network.parseNotificationTopics

/**
 * Decodes the editor's push notification settings from the notification JSON object
 * in the profile config
 */
object NotificationConfig {
    /**
     * Holds every parsed topic, whatever its segment; when empty it is treated as not loaded, so a
     * config with no topics is parsed again on each call.
     */
    private val notificationTopics = mutableListOf<NotificationTopic>()

    private val subscribedTopics = mutableSetOf<String>()
    private val _topicSubscriptions = MutableLiveData<Set<String>>()

    val topicSubscriptions: LiveData<Set<String>> get() = _topicSubscriptions

    /**
     * Counts per topic id how often a prompt was weighed by verifyTopicFrequency; kept only in
     * memory and emptied by clearData.
     */
    private val notificationPromptCounts = mutableMapOf<String, Int>()

    private fun setNotificationTopics() {
        notificationTopics.clear()
        // Prefs.profileConfig must hold a JSON object, or parseString or asJsonObject throws and
        // nothing is cached.
        val profileConfig = JsonParser.parseString(Prefs.profileConfig).asJsonObject

        parseNotificationTopics(profileConfig.getJsonObject("notification").getJsonArray("topics"))
            .also { notificationTopics.addAll(it) }
    }

    // Filled and cleared both on the main thread and on the app setup's IO thread
    @Synchronized
    fun getNotificationTopics(): List<NotificationTopic> {
        // Loads lazily, so the first caller after clearData pays for the parse.
        if (notificationTopics.isEmpty()) {
            setNotificationTopics()
        }

        // Segments 0 and 1 are always kept, 2 only for logged-in non-subscribers, 3 for any
        // logged-in user and 4 for subscribers; other values are dropped. For example, a logged-in
        // subscriber gets segments 0, 1, 3 and 4 but not 2.
        val notificationTopicsBySegment = mutableListOf<NotificationTopic>()
        notificationTopics.forEach { notificationTopic ->
            when (notificationTopic.userSegment) {
                0 -> notificationTopicsBySegment.add(notificationTopic)
                1 -> notificationTopicsBySegment.add(notificationTopic)
                2 -> {
                    if (UserProfile.isLoggedIn() && !UserProfile.isSubscriber()) {
                        notificationTopicsBySegment.add(notificationTopic)
                    }
                }
                3 -> {
                    if (UserProfile.isLoggedIn()) {
                        notificationTopicsBySegment.add(notificationTopic)
                    }
                }
                4 -> {
                    if (UserProfile.isSubscriber()) {
                        notificationTopicsBySegment.add(notificationTopic)
                    }
                }
            }
        }
        return notificationTopicsBySegment
    }

    fun addSubscribedTopic(topic: NotificationTopic) {
        subscribedTopics.add(topic.id)
        _topicSubscriptions.postValue(subscribedTopics)
    }

    fun removeSubscribedTopic(topic: NotificationTopic) {
        subscribedTopics.remove(topic.id)
        _topicSubscriptions.postValue(subscribedTopics)
    }

    fun clearSubscribedTopics() {
        subscribedTopics.clear()
    }

    fun isTopicSubscribed(topic: NotificationTopic): Boolean {
        return subscribedTopics.contains(topic.id)
    }

    /**
     * True when topics exist but none apply to this user, and the user is not a logged-in
     * subscriber. For example, an anonymous user facing only segment 3 and 4 topics gets true.
     */
    fun hasOnlyHigherSegmentTopics(): Boolean {
        return getNotificationTopics().isEmpty()
                && notificationTopics.isNotEmpty()
                && (!UserProfile.isSubscriber() || !UserProfile.isLoggedIn())
    }

    /**
     * Returns the notification topics that apply to a given feed block.
     *
     * If no notification topic labels are specified for [block], all available topics will be returned.
     */
    fun getTopicsForBlock(block: Block): List<NotificationTopic> {
        val notificationTopics = mutableListOf<NotificationTopic>()
        val availableTopics = getNotificationTopics()
        if (block.notificationTopics.isEmpty()) {
            // Return all available topics if the block doesn't have any set
            notificationTopics.addAll(getNotificationTopics())
        } else {
            // Walks the block's labels in order and adds every available topic whose label
            // matches, so a label listed twice adds its topics twice.
            block.notificationTopics.forEach { topic ->
                try {
                    availableTopics.forEach {
                        if (it.label == topic) {
                            notificationTopics.add(it)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        return notificationTopics
    }

    /**
     * Used by verifyTopicFrequency, where a value of 0 turns prompting off.
     */
    fun getNudgeFrequency(): Int =
        JsonParser.parseString(Prefs.profileConfig).asJsonObject.getJsonObject("notification").getInt("nudge_frequency")

    fun getNudgeTitle(context: Context): String {
        val title = JsonParser.parseString(Prefs.profileConfig).asJsonObject.getJsonObject("notification").getString("nudge_title")
        // An empty nudge_title falls back to the app's default prompt header string.
        return title.ifEmpty {
            context.getString(R.string.notification_prompt_header)
        }
    }

    fun getNotificationPromptCount(id: String): Int = notificationPromptCounts[id] ?: 0

    private fun increaseNotificationPromptCount(id: String) {
        notificationPromptCounts[id] = getNotificationPromptCount(id) + 1
    }

    private fun resetNotificationPromptCount(id: String) {
        // Resets to 1, not 0, so the first-ever prompt case is not hit again. With frequency 3,
        // calls 1, 4 and 7 prompt and the others only raise the count.
        notificationPromptCounts[id] = 1
    }

    // Get prompts for all topics that include the article's sections
    fun getNotificationPromptsForArticle(article: Article, verifyFrequency: Boolean): List<NotificationTopic> {
        // Each topic is weighed at most once per call. The break after the first matching section
        // means its counter moves only once, even when the frequency check leaves it out.
        val topics = mutableListOf<NotificationTopic>()
        getNotificationTopics().forEach { topic ->
            for (section in article.sectionTags) {
                if (topic.sections.contains(section) && !topics.contains(topic)) {
                    if (!verifyFrequency || verifyTopicFrequency(topic)) {
                        topics.add(topic)
                    }
                    break
                }
            }
        }
        return topics
    }

    private fun verifyTopicFrequency(topic: NotificationTopic): Boolean {
        val nudgeFrequency = getNudgeFrequency()
        // With frequency 0 the topic is refused and its count is left unchanged.
        if (nudgeFrequency == 0) return false

        val currentFrequency = getNotificationPromptCount(topic.id)
        return when {
            // if the notification has never been prompted for. prompt for it and store the current iteration
            currentFrequency == 0 -> {
                increaseNotificationPromptCount(topic.id)
                true
            }
            // The counts have reached the designated frequency count. prompt for the notification and reset the iteration count
            nudgeFrequency <= currentFrequency -> {
                resetNotificationPromptCount(topic.id)
                true
            }
            // increase the prompt count and return false
            else -> {
                increaseNotificationPromptCount(topic.id)
                false
            }
        }
    }

    @Synchronized
    fun clearData() {
        // Clears the topic cache and prompt counts but not subscribedTopics, which only
        // clearSubscribedTopics empties.
        notificationTopics.clear()
        notificationPromptCounts.clear()
    }
}
