/*
 * Loads publications and a chosen publication's editions from the repository on the IO dispatcher
 * and exposes them as read-only LiveData. Each load sets isLoading for its duration. A failure is
 * printed, recorded in Crashlytics and surfaced as an errorMessage that the screen clears with
 * consumeError. Only the mutable holders are private, so screens can observe the values but not
 * push them.
 */
package com.callavia.android.eedition.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.callavia.android.eedition.EEditionRepository
import com.callavia.android.eedition.model.Edition
import com.callavia.android.eedition.model.Publication

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class EEditionViewModel @Inject constructor(
    private val repository: EEditionRepository
) : ViewModel() {
    private val _isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    private val _errorMessage: MutableLiveData<String?> = MutableLiveData()
    private val _publications: MutableLiveData<List<Publication>> = MutableLiveData()
    private val _editions: MutableLiveData<List<Edition>> = MutableLiveData()

    /** The publication whose editions are shown, kept across reloads of the publications. */
    var selectedPublication: Publication? = null

    val isLoading: LiveData<Boolean>
        get() = _isLoading

    val errorMessage: LiveData<String?>
        get() = _errorMessage

    fun consumeError() {
        // Posting null marks the error as handled, so an observer that subscribes again does not
        // show it a second time.
        _errorMessage.postValue(null)
    }

    val publications: LiveData<List<Publication>>
        get() = _publications

    val editions: LiveData<List<Edition>>
        get() = _editions

    fun loadPublications() {
        // postValue is used throughout because this block runs off the main thread, where setValue
        // is not allowed.
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                _publications.postValue(repository.getPublications())
            } catch (ex: Exception) {
                ex.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(ex)
                // Falls back to "Error" when the exception has no message, so a real failure never
                // posts null.
                _errorMessage.postValue(ex.message ?: "Error")
            }
            // Runs after either outcome, since the catch handles the exception and lets the block
            // continue.
            _isLoading.postValue(false)
        }
    }

    fun loadEditions(publication: Publication) {
        // Set on the caller's thread before the coroutine starts, so readers see the new choice at
        // once, before the editions arrive.
        selectedPublication = publication
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                _editions.postValue(repository.getEditions(publication.id))
            } catch (ex: Exception) {
                ex.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(ex)
                _errorMessage.postValue(ex.message ?: "Error")
            }
            _isLoading.postValue(false)
        }
    }
}
