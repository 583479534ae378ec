/*
 * Loads one election's stats on a background coroutine and exposes them, a loading flag and an
 * error message as LiveData. loadItem raises the flag, asks the repository, posts either the stats
 * or the error text, then lowers the flag; consumeError clears the error after it has been shown.
 */
package com.callavia.android.electiondetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class ElectionDetailViewModel @Inject constructor(private val repository: ElectionDetailRepository) :
    ViewModel() {

    private val _electionStats: MutableLiveData<ElectionStats> = MutableLiveData()
    val electionStats: LiveData<ElectionStats>
        get() = _electionStats
    val isLoading = MutableLiveData(false)

    private val _errorMessage: MutableLiveData<String> = MutableLiveData()
    val errorMessage: LiveData<String>
        get() = _errorMessage
    /**
     * Posting null clears the error so observers do not show the same message again.
     */
    fun consumeError() {
        _errorMessage.postValue(null)
    }

    fun loadItem(id: String) {

        // Work runs on the IO dispatcher, so every update below uses postValue.
        viewModelScope.launch(Dispatchers.IO) {

            isLoading.postValue(true)
            try {
                val stats = repository.getElectionStats(id)
                _electionStats.postValue(stats)
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
                // Falls back to "Error" when the exception carries no message.
                _errorMessage.postValue(e.message ?: "Error")
            }

            // Reached after both the success path and the caught failure.
            isLoading.postValue(false)
        }
    }
}
