/*
 * Holds the user's ordered favorite section topics and the topics they can still add, built from
 * the saved favorites and the configured topics. On construction, saved titles that match a
 * configured topic become selectedTopics, in saved order. Configured topics that are not favorites
 * become availableTopics. Saved titles in neither list are kept in hiddenTopics. Every change
 * writes selected plus hidden back to Prefs and raises updateAdapters until adaptersUpdated lowers
 * it.
 */
package com.callavia.android.sections.viewmodel

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.db.Prefs
import com.callavia.android.sections.model.SectionTopic
import com.callavia.android.utilities.AnalyticsCollector
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FavoritesViewModel @Inject constructor(
) : ViewModel() {


    val availableTopics = mutableListOf<String>()
    val selectedTopics = mutableListOf<String>()
    private val hiddenTopics = mutableListOf<String>()

    private val _updateAdapters = MutableLiveData(false)
    val updateAdapters: LiveData<Boolean> get() = _updateAdapters

    fun adaptersUpdated() {
        _updateAdapters.postValue(false)
    }

    init {
        for (title in Prefs.getFavoriteTopics()) {
            for (topic in ProfileConfig.getAllSectionTopics()) {
                // The contains check keeps a title that appears twice in the saved favorites from
                // being selected twice.
                if (topic.title == title && !selectedTopics.contains(topic.title)) {
                    selectedTopics.add(topic.title)
                }
            }
        }
        for (topic in ProfileConfig.getAllSectionTopics()) {
            if (!Prefs.isSectionTopicFavorite(topic.title)) {
                availableTopics.add(topic.title)
            }
        }
        for (title in Prefs.getFavoriteTopics()) {
            if (!selectedTopics.contains(title) && !availableTopics.contains(title)) {
                hiddenTopics.add(title)
            }
        }
    }

    private fun updateSavedTopics() {
        val save: MutableList<String> = ArrayList(selectedTopics)
        // Hidden titles are appended, so saved favorites with no matching configured topic are not
        // lost on save.
        save.addAll(hiddenTopics)
        Prefs.saveFavoriteTopics(save)
        _updateAdapters.postValue(true)
    }

    fun moveTopic(oldPosition: Int, newPosition: Int) {
        val topic = selectedTopics[oldPosition]
        // Removes by value, then re-inserts. For example, [A,B,C] moved from 0 to 2 becomes
        // [B,C,A].
        selectedTopics.remove(topic)
        selectedTopics.add(newPosition, topic)
        updateSavedTopics()
    }

    fun selectTopic(topic: String) {
        selectedTopics.add(topic)
        updateSavedTopics()
        // Saves before removing, so the new topic goes to the end of the saved order.
        availableTopics.remove(topic)
        val firebaseAnalytics =
            Bundle()
        firebaseAnalytics.putString("section_name", topic)
        AnalyticsCollector.sendFirebaseEvent("slider_add_section", firebaseAnalytics)
    }

    fun removeTopic(topic: String) {
        selectedTopics.remove(topic)
        updateSavedTopics()
        // Rebuilt from Prefs after the save, so the removed topic reappears in configured order,
        // not at the end.
        availableTopics.clear()
        for (t in ProfileConfig.getAllSectionTopics()) {
            if (!Prefs.isSectionTopicFavorite(t.title)) {
                availableTopics.add(t.title)
            }
        }
        val firebaseAnalytics =
            Bundle()
        firebaseAnalytics.putString("section_name", topic)
        AnalyticsCollector.sendFirebaseEvent("slider_remove_section", firebaseAnalytics)
    }

}
