/*
 * Loads an author's profile and that author's item list from SearchRepository on the IO dispatcher
 * and publishes them through LiveData. Both loads set and clear the same isLoading flag, so it
 * turns false when whichever running load finishes first. Only item-list failures reach
 * errorMessage; profile failures are just logged and reported.
 */
package com.callavia.android.search.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.callavia.android.search.SearchRepository
import com.callavia.android.search.model.Author
import com.callavia.android.search.model.SearchItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class AuthorViewModel @Inject constructor(private val repository: SearchRepository): ViewModel() {

    private val _authorItems = MutableLiveData<List<SearchItem>>()
    val authorItems: LiveData<List<SearchItem>>
        get() = _authorItems

    val isLoading = MutableLiveData(false)

    private val _author = MutableLiveData<Author>()
    val author: LiveData<Author>
        get() = _author

    private val _errorMessage = MutableLiveData<String?>()
    val errorMessage: LiveData<String?>
        get() = _errorMessage
    /**
     * LiveData redelivers its last value to new observers, so posting null keeps an already shown
     * error from showing again.
     */
    fun consumeError() {
        _errorMessage.postValue(null)
    }
    fun getAuthorsItems(id: String){
        // Work runs off the main thread, so every update uses postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            isLoading.postValue(true)
            try {
                repository.getAuthorItems(id).also { resp ->
                    _authorItems.postValue(resp.items)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
                // Falls back to "Error" when the exception has no message, so observers still get
                // a non-null value.
                _errorMessage.postValue(e.message ?: "Error")
            }
            // Placed after the try/catch, so the flag clears both on success and after a caught
            // failure.
            isLoading.postValue(false)
        }

    }

    fun getAuthorProfile(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            isLoading.postValue(true)
            try {
                _author.postValue(
                    repository.getAuthor(id)
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // No errorMessage is posted here, so on failure author simply keeps its previous
                // value.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            isLoading.postValue(false)
        }
    }
}
