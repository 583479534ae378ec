/*
 * Holds the main screen's shared state as LiveData and starts two repeating coroutines on
 * creation: one checks every minute whether to show the live player and banner, and one posts a
 * data refresh event every five minutes. Weather, alerts and notification subscription calls run
 * in viewModelScope and report back through LiveData or callbacks. The audio playlist is a plain
 * list plus a LiveData for the playing card, and the next card is found by that card's index.
 * Paywall and fragment requests are one-shot events that the observer clears with paywallShown or
 * fragmentShown.
 */
package com.callavia.android.mainactivity

import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.callavia.android.base.REFRESH_DATA
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.callavia.android.appsetup.config.LivestreamConfig
import com.callavia.android.appsetup.config.NotificationConfig
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.appsetup.model.NotificationTopic
import com.callavia.android.db.Prefs
import com.callavia.android.feed.model.Block
import com.callavia.android.feed.model.Card
import com.callavia.android.mainactivity.model.DailyWeather
import com.callavia.android.mainactivity.model.HourlyWeather
import com.callavia.android.mainactivity.model.WeatherAlert
import com.callavia.android.mainactivity.repository.NotificationRepository
import com.callavia.android.mainactivity.repository.WeatherRepository
import com.callavia.android.mediaplayer.AudioPlayer
import com.callavia.android.sections.model.SectionTopic
import com.callavia.android.utilities.verifyCard
import com.callavia.bloxsdk.AccessControl
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

@HiltViewModel
class MainViewModel @Inject constructor (
    internal val weatherRepository: WeatherRepository,
    private val notificationRepository: NotificationRepository
): ViewModel() {

    /**
     * Handle to the pending five-minute refresh coroutine, kept so resetRefreshTimer can cancel it
     * before scheduling a new one.
     */
    private var refreshTimer : Job? = null
    private val _dailyWeather = MutableLiveData<List<DailyWeather>>()
    val dailyWeather: LiveData<List<DailyWeather>>
        get() {
            return _dailyWeather
        }

    private val _hourlyWeather = MutableLiveData<List<HourlyWeather>>()
    val hourlyWeather: LiveData<List<HourlyWeather>>
        get() {
            return  _hourlyWeather
        }

    private val _zipcode = MutableLiveData("")
    val zipcode : MutableLiveData<String> get() = _zipcode

    private val _showLiveVideo = MutableLiveData(false)
    val showLiveVideo : LiveData<Boolean>
        get() { return _showLiveVideo}

    private val _showLiveBanner = MutableLiveData(false)
    val showLiveBanner : LiveData<Boolean> get() { return _showLiveBanner}

    private val _audioCards = mutableListOf<Card>()
    val audioCards : MutableList<Card> get() { return _audioCards }

    private val _audioCardPlaying = MutableLiveData<Card>()
    val audioCardPlaying : LiveData<Card> get() { return _audioCardPlaying }

    private val _showFragment = MutableLiveData<Pair<String, Any>?>()
    val showFragment : LiveData<Pair<String, Any>?> get() { return _showFragment }

    private val _showPaywall = MutableLiveData<Pair<AccessControl.Result, Card>?>()
    val showPaywall : LiveData<Pair<AccessControl.Result, Card>?> get() { return _showPaywall }

    private val _shouldUpdateLocation = MutableLiveData(false)
    val shouldUpdateLocation : LiveData<Boolean> get () { return  _shouldUpdateLocation}

    /**
     * Posting null clears the request, so an observer that re-subscribes does not open the same
     * fragment again.
     */
    fun fragmentShown() { _showFragment.postValue(null) }
    fun openFragment(tag : String, args: Any = Unit) {
        _showFragment.postValue(Pair(tag,args))
    }

    fun paywallShown() { _showPaywall.postValue(null)}

    fun updateLocation() { _shouldUpdateLocation.postValue(true) }
    fun locationUpdated() { _shouldUpdateLocation.postValue(false) }

    /**
     * Both loops start on construction and run until viewModelScope is cancelled when the view
     * model is cleared.
     */
    init {
        runLiveVideoCheck()
        resetRefreshTimer()
    }

    /**
     * With weatherBug set, hourly weather is fetched once up front. Each weather block then
     * fetches daily weather, plus hourly weather when weatherBug is off. For example, two weather
     * blocks with weatherBug false make two daily and two hourly requests.
     */
    fun loadWeatherIfNeeded(blocks: List<Block>, weatherBug: Boolean) {
         if (weatherBug) getHourlyWeather(ProfileConfig.zipcode)
         blocks.forEach { block ->
             if (block.isWeather()) {
                 getDailyWeather(ProfileConfig.zipcode)
                 if (!weatherBug) getHourlyWeather(ProfileConfig.zipcode)
             }
         }

    }

    fun loadWeather(zip:String) {
        // The zip is posted before the fetches start, so observers see the new zip even if a fetch
        // fails.
        _zipcode.postValue(zip)
        getDailyWeather(zip)
        getHourlyWeather(zip)
    }

    /**
     * Calling this again restarts the five-minute countdown from zero, so a refresh is posted only
     * after 300000 ms pass with no reset.
     */
    fun resetRefreshTimer(){
        refreshTimer?.cancel()

        refreshTimer = viewModelScope.launch(Dispatchers.Main) {
            delay (300000L)
            EventBus.getDefault().post(REFRESH_DATA)
            // Calling itself after posting schedules the next refresh, which makes the event
            // repeat every five minutes.
            resetRefreshTimer()
        }

    }

    /**
     * Runs on the IO dispatcher, so the result goes out through postValue. On failure the
     * exception is logged and recorded, and dailyWeather keeps its previous value.
     */
    private fun getDailyWeather(zipcode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                _dailyWeather.postValue(weatherRepository.getDailyWeather(zipcode))
            } catch (e:Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Same flow as getDailyWeather: on failure, hourlyWeather keeps its last value and the error
     * is recorded.
     */
    private  fun getHourlyWeather(zipcode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                _hourlyWeather.postValue(weatherRepository.getHourlyWeather(zipcode))
            } catch (e:Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    // Provides the weather alerts for the zip code to a callback.
    fun getWeatherAlerts(zipcode: String, listener: (List<WeatherAlert>) -> Unit) {
        viewModelScope.launch(Dispatchers.IO, block = MainViewModelGetWeatherAlertsClosure(listener, this, zipcode))
    }

    /**
     * The playlist is replaced only when the selected card is in the new list. Otherwise the
     * current playlist and playing card are left unchanged.
     */
    fun setAudioPlayer(cards: List<Card>, selectedCard: Card) {
        if (cards.isNotEmpty() && cards.contains(selectedCard)) {
            _audioCards.clear()
            _audioCards.addAll(cards)
            _audioCardPlaying.postValue(selectedCard)
        }
    }
    /**
     * indexOf returns -1 when nothing is playing, so the first card is posted. For example, with
     * three cards and index 2 playing, 2 < 2 is false and the player is released. The value read
     * here includes only posts already applied on the main thread.
     */
    fun playNextCard() {
        val indexOfPlayingCard = _audioCards.indexOf(_audioCardPlaying.value)
        if (indexOfPlayingCard < _audioCards.size - 1) {
            _audioCardPlaying.postValue(_audioCards[indexOfPlayingCard + 1])
        } else {
            AudioPlayer.releasePlayer()
        }
    }
    /**
     * Ignored unless the card is already in the playlist set by setAudioPlayer.
     */
    fun playCard(card: Card) {
        if (_audioCards.isNotEmpty() && _audioCards.contains(card)) {
            _audioCardPlaying.postValue(card)
        }
    }
    /**
     * Uses the same index test as playNextCard, so it returns true when no card is playing and the
     * playlist is not empty.
     */
    fun hasMoreAudioCards() : Boolean {
        val indexOfPlayingCard = _audioCards.indexOf(_audioCardPlaying.value)
        return indexOfPlayingCard < _audioCards.size - 1
    }

    /**
     * With no saved favorites, every section topic is returned. Otherwise topics follow the saved
     * order, matched by title to the first topic with that title, and saved titles with no match
     * are skipped.
     */
    val favoriteTopics : List<SectionTopic> get() {
        val favoriteTopics = mutableListOf<SectionTopic>()
        if (Prefs.favoriteTopics.isEmpty()) {
            ProfileConfig.allSectionTopics.forEach { topic ->
                favoriteTopics.add(topic)
            }
        } else {
            Prefs.favoriteTopics.forEach { topicStr ->
                for (topic in ProfileConfig.allSectionTopics) {
                    if (topic.title == topicStr) {
                        favoriteTopics.add(topic)
                        break
                    }
                }
            }
        }
        return favoriteTopics
    }

    private fun runLiveVideoCheck() {
        // viewModelScope runs on the main dispatcher, and delay is cancellable, so the loop ends
        // when the scope is cancelled.
        viewModelScope.launch {
            // Run this check forever.
            // Check for the live player every minute.
            while (true) {
                _showLiveVideo.postValue(LivestreamConfig.showLivePlayer())
                _showLiveBanner.postValue(LivestreamConfig.showLiveBanner())
                delay (DateUtils.MINUTE_IN_MILLIS)
            }
        }
    }

    // Registers the Firebase token first if it is not registered yet.
    fun subscribeToNotifications(topic: NotificationTopic, listener: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                // The token is stored only after registration succeeds, so a failed registration
                // is retried on the next subscribe call.
                if (!Prefs.isFirebaseTokenRegistered()) {
                    val firebaseToken = notificationRepository.getFirebaseToken()
                    val didRegister = notificationRepository.registerFirebaseToken(firebaseToken)
                    // A failed registration reports false and skips the subscribe call, since
                    // there is no registered token to subscribe with.
                    if (!didRegister) {
                        listener.invoke(false)
                        return@launch
                    }
                    Prefs.firebaseToken = firebaseToken
                }
                val didSubscribe = notificationRepository.subscribe(Prefs.firebaseToken, topic.id)
                // The topic is added to the local subscribed set only when the server call
                // succeeds.
                if (didSubscribe) NotificationConfig.addSubscribedTopic(topic)
                listener.invoke(didSubscribe)
            } catch (e:Exception) {
                e.printStackTrace()
                listener.invoke(false)
            }
        }
    }
    /**
     * Uses the stored token without checking that it is registered, and removes the topic locally
     * only on success.
     */
    fun unSubscribeFromNotifications(topic: NotificationTopic, listener: (Boolean) -> Unit) {
        viewModelScope.launch {
            try {
                val didSucceed = notificationRepository.unsubscribe(Prefs.firebaseToken, topic.id)
                if (didSucceed) NotificationConfig.removeSubscribedTopic(topic)
                listener.invoke(didSucceed)
            } catch (e:Exception) {
                e.printStackTrace()
                listener.invoke(false)
            }
        }
    }

    /**
     * The verification result is always posted, even when access is granted, so the observer must
     * check the result itself. The return value is true when access is denied.
     */
    fun showPaywallIfNeeded(card: Card) : Boolean {
        val cardVerified = verifyCard(card)
        _showPaywall.postValue(Pair(cardVerified,card))
        return !cardVerified.access
    }
}
