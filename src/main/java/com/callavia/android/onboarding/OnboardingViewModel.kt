/*
 * Runs the onboarding prompt sequence and publishes its UI state as LiveData for the activity and
 * fragments to observe. showNextFragment and showPreviousFragment step through
 * NavigationConfig.onboardingFragments by currentPosition. Each target passes through
 * showFragment, which skips disabled prompts by falling through to later ones, posts the chosen
 * fragment, updates the position and the back-stack flag, and logs an analytics event. Once no
 * prompt is left, completeOnboarding turns true. Observers reset the one-shot values through
 * backStackCleared, consumeError and consumeSuccess. subscribeToNotifications registers a Firebase
 * token off the main thread and reports through isLoading, loadingSuccess and errorMessage.
 */
package com.callavia.android.onboarding

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.NavigationConfig
import com.callavia.android.appsetup.config.NotificationConfig
import com.callavia.android.db.Prefs
import com.callavia.android.mainactivity.repository.NotificationRepository
import com.callavia.android.utilities.AnalyticsCollector
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class OnboardingViewModel @Inject constructor(
    private val notificationRepository: NotificationRepository
) : ViewModel() {
    /**
     * Index into NavigationConfig.onboardingFragments of the last shown fragment found in that
     * list; only showFragment changes it, and only for listed fragments.
     */
    var currentPosition = 0
    private val _nextFragment = MutableLiveData<OnboardingFragment>()
    private val _completeOnboarding = MutableLiveData(false)
    private val _clearBackstack = MutableLiveData(false)
    private val _isLoading = MutableLiveData(false)
    private val _errorMessage = MutableLiveData<String>()
    private val _loadingSuccess = MutableLiveData<Boolean>()
    private val _showSaveButton = MutableLiveData(false)
    private val _saveButtonClicked = MutableLiveData(false)
    private var isOnboarding = false
    fun isOnboarding() = isOnboarding
    fun setOnboarding(isOnboarding: Boolean) {
        this.isOnboarding = isOnboarding
    }

    val nextFragment: LiveData<OnboardingFragment> get() = _nextFragment
    val completeOnboarding: LiveData<Boolean> get() = _completeOnboarding
    val clearBackStack: LiveData<Boolean> get() = _clearBackstack
    /**
     * Puts the flag back to false once the back stack has been cleared, so a later delivery of the
     * same LiveData value does not clear it again.
     */
    fun backStackCleared() {
        _clearBackstack.postValue(false)
    }

    val isLoading: MutableLiveData<Boolean> get() = _isLoading

    val errorMessage: LiveData<String> get() = _errorMessage
    /**
     * Posting null clears the pending error, so observers of errorMessage must accept null.
     */
    fun consumeError() = _errorMessage.postValue(null)
    val loadingSuccess: LiveData<Boolean> get() = _loadingSuccess
    fun consumeSuccess() = _loadingSuccess.postValue(false)
    val showSaveButton: MutableLiveData<Boolean> get() = _showSaveButton
    val saveButtonClicked: MutableLiveData<Boolean> get() = _saveButtonClicked
    private fun completeOnBoarding() {
        _completeOnboarding.postValue(true)
    }

    /**
     * With three configured fragments and currentPosition 1, 3 > 2 holds and index 2 is requested;
     * at position 2, 3 > 3 fails and onboarding completes instead.
     */
    fun showNextFragment() {
        if (hasMoreFragments()) {
            // The requested fragment may not be the one shown, because showFragment can replace it
            // with a later enabled prompt.
            showFragment(NavigationConfig.onboardingFragments.get(currentPosition + 1))
        } else
            completeOnBoarding()
    }

    /**
     * At position 0 this does nothing, so the first step has no previous one.
     */
    fun showPreviousFragment() {
        if (currentPosition > 0) {
            showFragment(NavigationConfig.onboardingFragments.get(currentPosition - 1))
        }
    }

    private fun hasMoreFragments(): Boolean {
        return NavigationConfig.onboardingFragments.size > currentPosition + 1
    }

    // Each prompt falls through to the next enabled one; onboarding completes when none is left
    fun showFragment(fragment: OnboardingFragment) {
        // The authentication prompt counts as enabled only when login is on and web login is off.
        val showAuthentication = NavigationConfig.showLogin() && !CustomizationConfig.showWebLogin()
        val showNotification = NavigationConfig.showNotification()
        val showTopic = NavigationConfig.showTopics()
        val showWeather = NavigationConfig.showWeather()
        val showReading = NavigationConfig.showReaderExperience()
        var nextFragment: OnboardingFragment? = null
        // Each prompt kind writes its own prompt_id, from 0 to 4, for the analytics event. The
        // login, sign-up, subscribe and list branches send an empty bundle.
        val bundle = Bundle()
        when (fragment) {
            OnboardingFragment.AUTHENTICATION_FRAGMENT -> {
                bundle.putInt("prompt_id", 0)
                // For example, with login and notifications off but topics on, TOPIC_FRAGMENT is
                // chosen, and the event still carries prompt_id 0.
                nextFragment = when {
                    showAuthentication -> OnboardingFragment.AUTHENTICATION_FRAGMENT
                    showNotification -> OnboardingFragment.NOTIFICATION_FRAGMENT
                    showTopic -> OnboardingFragment.TOPIC_FRAGMENT
                    showWeather -> OnboardingFragment.WEATHER_FRAGMENT
                    showReading -> OnboardingFragment.READING_FRAGMENT
                    else -> {
                        completeOnBoarding()
                        null
                    }
                }
            }
            // These screens are shown as requested, with no enable check and no prompt_id.
            OnboardingFragment.LOGIN_FRAGMENT -> {
                nextFragment = OnboardingFragment.LOGIN_FRAGMENT
            }
            OnboardingFragment.EMAIL_LOGIN_FRAGMENT -> {
                nextFragment = OnboardingFragment.EMAIL_LOGIN_FRAGMENT
            }
            OnboardingFragment.SIGN_UP_FRAGMENT -> {
                nextFragment = OnboardingFragment.SIGN_UP_FRAGMENT
            }
            OnboardingFragment.SUBSCRIBE_FRAGMENT -> {
                nextFragment = OnboardingFragment.SUBSCRIBE_FRAGMENT
            }
            OnboardingFragment.NOTIFICATION_FRAGMENT -> {
                bundle.putInt("prompt_id", 1)
                nextFragment = when {
                    showNotification -> OnboardingFragment.NOTIFICATION_FRAGMENT
                    showTopic -> OnboardingFragment.TOPIC_FRAGMENT
                    showWeather -> OnboardingFragment.WEATHER_FRAGMENT
                    showReading -> OnboardingFragment.READING_FRAGMENT
                    else -> {
                        completeOnBoarding()
                        null
                    }
                }
            }
            OnboardingFragment.NOTIFICATION_LIST_FRAGMENT -> {
                // With no notification topics, this falls through to the topic prompt by
                // recursion. The return keeps this call from reaching the posting step with a null
                // fragment.
                if (NotificationConfig.getNotificationTopics().isNotEmpty())
                    nextFragment = OnboardingFragment.NOTIFICATION_LIST_FRAGMENT
                else {
                    showFragment(OnboardingFragment.TOPIC_FRAGMENT)
                    return
                }
            }
            OnboardingFragment.TOPIC_FRAGMENT -> {
                bundle.putInt("prompt_id", 2)
                nextFragment = when {
                    showTopic -> OnboardingFragment.TOPIC_FRAGMENT
                    showWeather -> OnboardingFragment.WEATHER_FRAGMENT
                    showReading -> OnboardingFragment.READING_FRAGMENT
                    else -> {
                        completeOnBoarding()
                        null
                    }
                }
            }
            OnboardingFragment.TOPIC_LIST_FRAGMENT -> {
                nextFragment = OnboardingFragment.TOPIC_LIST_FRAGMENT
            }
            OnboardingFragment.WEATHER_FRAGMENT -> {
                bundle.putInt("prompt_id", 3)
                nextFragment = when {
                    showWeather -> OnboardingFragment.WEATHER_FRAGMENT
                    showReading -> OnboardingFragment.READING_FRAGMENT
                    else -> {
                        completeOnBoarding()
                        null
                    }
                }
            }
            OnboardingFragment.READING_FRAGMENT -> {
                bundle.putInt("prompt_id", 4)
                nextFragment = when {
                    showReading -> OnboardingFragment.READING_FRAGMENT
                    else -> {
                        completeOnBoarding()
                        null
                    }
                }
            }
        }

        // A null result means completion was already posted, so no fragment or event is sent and
        // currentPosition stays as it was.
        nextFragment?.let { onboardingFragment ->
            _nextFragment.postValue(onboardingFragment)
            // A fragment outside the configured list is shown without moving currentPosition or
            // clearing the back stack, so next and previous still count from the last listed step.
            if (NavigationConfig.onboardingFragments.contains(onboardingFragment)) {
                _clearBackstack.postValue(true)
                currentPosition = NavigationConfig.onboardingFragments.indexOf(onboardingFragment)
            }
            AnalyticsCollector.sendFirebaseEvent("onboarding_prompt", bundle)
        }
    }

    /**
     * When a token is already registered, no network call is made, and only the loading flag
     * toggles; loadingSuccess is not posted.
     */
    fun subscribeToNotifications() {
        viewModelScope.launch(Dispatchers.IO) {
            isLoading.postValue(true)
            try {
                if (!Prefs.isFirebaseTokenRegistered()) {
                    val token = notificationRepository.getFirebaseToken()
                    // The token is saved to Prefs only after the repository reports success. A
                    // false result posts neither success nor an error.
                    if (notificationRepository.registerFirebaseToken(token)) {
                        Prefs.setFirebaseToken(token)
                        _loadingSuccess.postValue(true)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception becomes an error message, with "Error" used when the exception has
                // no localized message.
                _errorMessage.postValue(e.localizedMessage ?: "Error")
            }
            // This sits after the try/catch, so loading is cleared on both the success path and
            // the caught-failure path.
            isLoading.postValue(false)
        }
    }
}
