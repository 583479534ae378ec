/*
 * Backs notification settings. loadTopics makes sure the device's Firebase token is registered,
 * then replaces the topics in NotificationConfig with the server's list. Subscribe and unsubscribe
 * each change one topic and update NotificationConfig only when the repository returns true. Every
 * operation runs in viewModelScope and posts true, then false, to the loading LiveData, and its
 * failures go through processException into showError until consumeError clears it. The flag that
 * loadTopics stores labels later analytics events, so the last loadTopics call decides whether
 * they count as profile or onboarding.
 */
package com.callavia.android.mainactivity

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.android.volley.VolleyError
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonParser
import com.segment.analytics.kotlin.core.compat.Builders
import com.callavia.android.appsetup.config.NotificationConfig
import com.callavia.android.appsetup.model.NotificationTopic
import com.callavia.android.db.Prefs
import com.callavia.android.mainactivity.repository.NotificationRepository
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.network.getString

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class NotificationViewModel @Inject constructor(
    private val notificationRepository: NotificationRepository
) : ViewModel() {

    /**
     * Defaults to true, so subscribe or unsubscribe calls made before any loadTopics call are
     * labelled as coming from the profile.
     */
    private var isFromProfile = true

    /**
     * Has no value until the first operation starts; every path through an operation, early exits
     * included, ends by posting false.
     */
    private val _isLoading: MutableLiveData<Boolean> = MutableLiveData()
    fun isLoading(): LiveData<Boolean> = _isLoading

    private val _showError: MutableLiveData<String?> = MutableLiveData()
    val showError: LiveData<String?> get() = _showError

    /**
     * Uses setValue, which LiveData allows only on the main thread; resetting to null stops
     * observers from showing the same message again.
     */
    fun consumeError() {
        _showError.value = null
    }

    /**
     * Called from coroutines that may run on the IO dispatcher, so results are sent with
     * postValue. For a VolleyError, the response body is parsed as a JSON object and its message
     * field is shown. If the body is absent, is not a JSON object or lacks that field, the catch
     * shows the VolleyError's own message instead.
     */
    private fun processException(e: Exception) {
        e.printStackTrace()
        val errorMsg = "Unexpected Error"
        if (e is VolleyError) {
            try {
                val bytes = e.networkResponse.data
                val response = JsonParser.parseString(bytes.decodeToString()).asJsonObject
                Log.e("Error", response.toString())
                FirebaseCrashlytics.getInstance().recordException(Exception(response.toString()))
                _showError.postValue(response.getString("message"))
            } catch (e1: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
                _showError.postValue(e.message ?: errorMsg)
            }
        } else {
            // Errors that are not VolleyErrors are recorded twice: once as the original exception
            // and once as a new exception that carries only its message.
            FirebaseCrashlytics.getInstance().recordException(e)
            FirebaseCrashlytics.getInstance()
                .recordException(Exception(e.message ?: "Notification Unknown Error"))
            _showError.postValue(e.message ?: errorMsg)
        }
    }

    fun loadTopics(isFromProfile: Boolean) {
        this.isFromProfile = isFromProfile
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {

                // An empty token and a false result from registration post the same error, then
                // end the coroutine without fetching topics.
                if (!Prefs.isFirebaseTokenRegistered()) {
                    val token = notificationRepository.getFirebaseToken()
                    if (token.isNotEmpty()) {
                        if (notificationRepository.registerFirebaseToken(token)) {
                            Prefs.setFirebaseToken(token)
                        } else {
                            processException(Exception("Token Register Error"))
                            _isLoading.postValue(false)
                            return@launch
                        }
                    } else {
                        processException(Exception("Token Register Error"))
                        _isLoading.postValue(false)
                        return@launch
                    }
                }

                val response =
                    notificationRepository.getSubscribedTopics(Prefs.getFirebaseToken())
                // Clearing before re-adding makes NotificationConfig hold exactly the topics the
                // server returned, so it drops any local topic missing from the response.
                NotificationConfig.clearSubscribedTopics()
                response.forEach {
                    NotificationConfig.addSubscribedTopic(it)
                }
            } catch (e: Exception) {
                processException(e)
            }
            _isLoading.postValue(false)
        }
    }

    fun subscribeToNotifications(topic: NotificationTopic) {
        // Both analytics events go out before the request and whatever its outcome. They label the
        // same screen differently, for example profile in one and Profile in the other.
        AnalyticsCollector.sendNotificationSubscribeEvent(
            if (isFromProfile) "profile" else "onboarding",
            topic.label, topic.id, true
        )
        AnalyticsCollector.sendSegmentEvent(
            "Push Notification Subscribe",
            Builders.buildJsonObject {
                it.put("name", if (isFromProfile) "Profile" else "OnBoard")
                it.put("medium", "none")
                it.put("source", "direct")
                it.put("content", topic.label)
            }
        )
        // Runs on viewModelScope's default dispatcher, unlike loadTopics. A false result leaves
        // NotificationConfig unchanged and posts no error.
        viewModelScope.launch {
            _isLoading.postValue(true)
            try {
                if (notificationRepository.subscribe(Prefs.getFirebaseToken(), topic.id)) {
                    NotificationConfig.addSubscribedTopic(topic)
                }
            } catch (e: Exception) {
                processException(e)
            }
            _isLoading.postValue(false)
        }
    }

    fun unSubscribeFromNotifications(topic: NotificationTopic) {
        AnalyticsCollector.sendNotificationSubscribeEvent(
            if (isFromProfile) "profile" else "onboarding",
            topic.label, topic.id, false
        )
        AnalyticsCollector.sendSegmentEvent(
            "Push Notification Unsubscribe",
            Builders.buildJsonObject {
                it.put("name", if (isFromProfile) "Profile" else "OnBoard")
                it.put("medium", "none")
                it.put("source", "direct")
                it.put("content", topic.label)
            }
        )
        // As in subscribe, the topic leaves NotificationConfig only when the repository returns
        // true.
        viewModelScope.launch {
            _isLoading.postValue(true)
            try {
                if (notificationRepository.unsubscribe(Prefs.getFirebaseToken(), topic.id)) {
                    NotificationConfig.removeSubscribedTopic(topic)
                }
            } catch (e: Exception) {
                processException(e)
            }
            _isLoading.postValue(false)
        }
    }
}
