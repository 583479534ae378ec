/*
 * Runs the app's startup loading: it fetches the profile, then either the main config or a
 * native-block setup, then the live schedule, notification topics and a bookmark sync, each on an
 * IO coroutine. A shared counter tracks the requests still running. Each request counts itself in
 * before it launches and counts itself out when it succeeds, and dataLoaded is posted once the
 * count returns to zero. A profile or main-config failure posts showErrorDialog and never counts
 * out, so dataLoaded stays unposted for that run, and the update-required path also leaves its
 * request open. Loading starts when loadData is called.
 */
package com.callavia.android.appsetup

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.volley.VolleyError
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonParser
import com.callavia.android.appsetup.config.AppConfig
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.LivestreamConfig
import com.callavia.android.appsetup.config.MonetizationConfig
import com.callavia.android.appsetup.config.NotificationConfig
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.db.DbUtil
import com.callavia.android.db.Prefs
import com.callavia.android.db.model.Bookmark
import com.callavia.android.mainactivity.repository.NotificationRepository
import com.callavia.android.sections.BookmarkRepository
import com.callavia.android.user.UserProfile
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class AppSetupViewModel @Inject constructor(
    private val configRepository: ConfigRepository,
    private val notificationRepository: NotificationRepository,
    private val bookmarkRepository: BookmarkRepository
) : ViewModel() {

    private val _dataLoaded = MutableLiveData<Boolean>()
    val dataLoaded: LiveData<Boolean>
        get() = _dataLoaded

    private val _showErrorDialog = MutableLiveData<Boolean>()
    val showErrorDialog: LiveData<Boolean>
        get() = _showErrorDialog

    private val _showUpdateDialog = MutableLiveData<Boolean>()
    val showUpdateDialog: LiveData<Boolean>
        get() = _showUpdateDialog

    /**
     * Clears the update flag so an observer does not show the update dialog again.
     */
    fun updateDialogShown() {
        _showUpdateDialog.postValue(false)
    }

    private val _configLoaded = MutableLiveData<Boolean>()
    val configLoaded: LiveData<Boolean>
        get() = _configLoaded

    private var requestCount = 0

    @Synchronized
    private fun requestStarted() {
        requestCount++
    }

    @Synchronized
    private fun requestFinished() {
        // Pre-decrement, so the last request to finish sees zero; for example, a count of 1 drops
        // to 0 and posts dataLoaded.
        if (--requestCount == 0) {
            _dataLoaded.postValue(true)
        }
    }

    /**
     * Failures from optional requests count themselves out so loading can still complete, while
     * failures from required requests show the error dialog instead.
     */
    private fun processException(e: Exception, showError: Boolean) {
        e.printStackTrace()
        if (e is VolleyError) {
            try {
                // For a Volley error, the response body is parsed as a JSON object and recorded. A
                // missing response, or a body that is not a JSON object, throws here and falls
                // through to recording the original error.
                val json = JsonParser.parseString(e.networkResponse.data.decodeToString()).asJsonObject
                Log.e("Error", json.toString())
                FirebaseCrashlytics.getInstance().recordException(
                    Exception("${json}")
                )
            } catch (e1: Exception) {
                FirebaseCrashlytics.getInstance().recordException(
                    e
                )
            }
        } else {
            FirebaseCrashlytics.getInstance().recordException(
                e
            )
        }
        if (showError) {
            _showErrorDialog.postValue(true)
        } else {
            requestFinished()
        }
    }

    fun loadData() {
        // Resets the count before any request of this run counts itself in.
        synchronized(this) { requestCount = 0 }
        getProfile()
        if (UserProfile.isLoggedIn()) {
            syncBookmarks()
        }
    }

    /**
     * Called from a coroutine that has already counted itself in. Any follow-up requests count
     * themselves in first, and the closing requestFinished counts the caller out, so the total
     * cannot reach zero between the two steps.
     */
    private suspend fun loadedConfig() {
        _configLoaded.postValue(true)
        loadLiveVideoScheduleIfNeeded()
        if (Prefs.isFirebaseTokenRegistered) {
            getSubscribedTopics()
        }
        if (MonetizationConfig.splashAd.isNotEmpty()) {
            // Holds back dataLoaded while a splash ad shows; a splashAdDelay of 3 waits 3000 ms.
            val delay = MonetizationConfig.splashAdDelay * 1000L
            delay(delay)
        }
        requestFinished()
    }

    private fun getProfile() {
        requestStarted()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val profileVersion = Prefs.selectedAppManVersion
                val profile = configRepository.getProfile(profileVersion)
                Prefs.setProfileConfig(profile)
                ProfileConfig.clearData() // after the new profile is stored: what is read during the request is not kept
                Prefs.selectedAppManVersion = 0
                // When an update is required, the profile request never counts out, so startup
                // stops at the update dialog and dataLoaded is not posted.
                if (ProfileConfig.isUpdateRequired && ProfileConfig.upgradeRequiredPrompt != null) {
                    _showUpdateDialog.postValue(true)
                } else {
                    if (!ProfileConfig.useNativeBlocks()) {
                        // Confirmation that update isn't required so proceed to load config
                        loadConfiguration()
                        // Runs after loadConfiguration has already counted itself in; for example,
                        // the count goes 1 to 2 and back to 1. Calling it in the reverse order
                        // could reach zero and post dataLoaded before the config arrives.
                        requestFinished()
                    } else {
                        // Native blocks need no fetched main config, so an empty JSON object is
                        // stored and loadedConfig closes the profile request directly.
                        Prefs.mainConfig = "{}"
                        loadedConfig()
                    }
                }
            } catch (e: Exception) {
                processException(e, true)
            }
        }
    }

    private fun loadConfiguration() {
        requestStarted()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val customEndpoint = CustomizationConfig.customEndpoint
                val mainConfig = configRepository.getMainConfig(customEndpoint)
                Prefs.mainConfig = mainConfig
                // Reset after the new main config is stored, just as the profile step clears its
                // config only after storing.
                AppConfig.resetConfig()
                loadedConfig()
            } catch (e: Exception) {
                processException(e, true)
            }
        }
    }

    private fun loadLiveVideoScheduleIfNeeded() {
        // Without a schedule URL, no request is counted, so nothing waits on the schedule.
        if (LivestreamConfig.scheduleUrl.isEmpty()) return
        requestStarted()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val schedule = configRepository.getLiveVideoSchedule(LivestreamConfig.scheduleUrl)
                LivestreamConfig.setSchedule(schedule)
                requestFinished()
            } catch (e: Exception) {
                processException(e, false)
            }
        }
    }

    private fun getSubscribedTopics() {
        requestStarted()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val firebaseToken = notificationRepository.getFirebaseToken()
                var token = Prefs.firebaseToken
                // Only a stored, non-empty token that differs from the current one is swapped on
                // the server; the stored value is then read again for the lookups below.
                if (token.isNotEmpty() && token != firebaseToken) {
                    notificationRepository.updateFirebaseToken(token, firebaseToken)
                    Prefs.firebaseToken = firebaseToken
                }
                token = Prefs.firebaseToken
                val subscribedTopics = notificationRepository.getSubscribedTopics(token)

                val topics = NotificationConfig.getNotificationTopics()
                // Each server subscription is recorded, then matched case-insensitively against
                // the topics on display; a match cancels any pending unsubscribe.
                for (subscribedTopic in subscribedTopics) {
                    NotificationConfig.addSubscribedTopic(subscribedTopic)
                    var found = false
                    for (t in topics) {
                        if (subscribedTopic.id.equals(t.id, ignoreCase = true)) {
                            found = true
                            break
                        }
                    }
                    if (found) {
                        // Clear unsubscribed flag if previously toggled
                        Prefs.saveUnsubscribeTopicTime(subscribedTopic.id, 0)
                        continue
                    }

                    // We will unsubscribe to any topic we're subscribed to that differs from what we're showing
                    // Grace period in case we're out of sync
                    val unsubscribeTime = Prefs.getUnsubscribeTopicTime(subscribedTopic.id)
                    // First sighting of an unmatched topic only starts the grace timer. On a later
                    // run, once at least 86,400,000 ms (24 hours) have passed, the app
                    // unsubscribes.
                    if (unsubscribeTime <= 0L) {
                        Prefs.saveUnsubscribeTopicTime(subscribedTopic.id, System.currentTimeMillis())
                    } else {
                        if (System.currentTimeMillis() - unsubscribeTime >= 24 * 60 * 60 * 1000) {
                            try {
                                notificationRepository.unsubscribe(Prefs.firebaseToken, subscribedTopic.id)
                                Prefs.saveUnsubscribeTopicTime(subscribedTopic.id, 0)
                                NotificationConfig.removeSubscribedTopic(subscribedTopic)
                            } catch (e: Exception) {
                                // A failed unsubscribe is only printed; the stored time stays, so
                                // the next run past the grace period tries again, and the other
                                // topics still get processed.
                                e.printStackTrace()
                            }
                        }
                    }
                }
                requestFinished()
            } catch (e: Exception) {
                processException(e, false)
            }
        }
    }

    private fun syncBookmarks() {
        requestStarted()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Local bookmarks not yet on the server are pushed first, so the server lists
                // fetched below include them.
                val unsyncedBookmarks = DbUtil.getUnsyncedBookmarks()
                for (unsyncBookmark in unsyncedBookmarks) {
                    bookmarkRepository.saveBookmark(unsyncBookmark, UserProfile.getAuthToken())
                }
                val serverBookmarks = arrayListOf<Bookmark>()
                val bookmarkIds = bookmarkRepository.getBookmarkLists(UserProfile.getAuthToken())
                for (bookmarkId in bookmarkIds) {
                    serverBookmarks.addAll(bookmarkRepository.getBookmarkAssets(bookmarkId, UserProfile.getAuthToken()))
                    // Each pass walks every server bookmark gathered so far, not just those from
                    // the current list, inserting new ones and updating those already stored.
                    for (bookmark in serverBookmarks) {
                        if (!DbUtil.isBookmarked(bookmark.id)) {
                            DbUtil.saveBookmark(bookmark, false)
                        } else {
                            DbUtil.updateBookmark(bookmark)
                        }
                    }
                }
                val localBookmarks = DbUtil.getBookmarks()
                for (bookmark in localBookmarks) {
                    // Bookmarks still flagged unsynced were pushed at the top of this method, so
                    // they are now marked synced.
                    if (!bookmark.synced) {
                        // Bookmark has been saved to server
                        DbUtil.setBookmarkSynced(bookmark)
                    }
                    // The check depends on Bookmark equality. Any local bookmark not found among
                    // all the fetched server bookmarks is deleted locally.
                    if (!serverBookmarks.contains(bookmark)) {
                        // Bookmark has been removed on server
                        DbUtil.deleteBookmark(bookmark, false)
                    }
                }
                requestFinished()
            } catch (e: Exception) {
                processException(e, false)
            }
        }
    }

}
