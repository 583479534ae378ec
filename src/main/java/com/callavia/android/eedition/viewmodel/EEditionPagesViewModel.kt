/*
 * Holds the e-edition page viewer's state as LiveData: the page list, the selected page's detail,
 * loading, editing, error and drawing-button flags, and PDF results. Repository calls run in
 * viewModelScope coroutines that raise the loading flag, post a result or error message, then
 * clear the flag. Fetched page details are cached in memory and reused. The UI sets pagePosition
 * to choose which page the current-page helpers read, and clears one-shot values through the
 * consume methods.
 */
package com.callavia.android.eedition.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.callavia.android.eedition.EEditionRepository
import com.callavia.android.eedition.model.PageDetail
import com.callavia.android.eedition.model.PageModel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@HiltViewModel
class EEditionPagesViewModel @Inject constructor(
    private val repository: EEditionRepository
) : ViewModel() {
    /**
     * Index into pages.value read by currentPage, currentPageModel and isCurrentPagePuzzle; the
     * view model never changes it itself.
     */
    var pagePosition = 0
    private val _isLoading: MutableLiveData<Boolean> = MutableLiveData(false)
    private val _isEditing: MutableLiveData<Boolean> = MutableLiveData(false)
    private val _errorMessage: MutableLiveData<String?> = MutableLiveData()
    private val _pageDetails: MutableLiveData<PageDetail?> = MutableLiveData()
    /**
     * Holds each detail fetched by getPageDetails and is searched by uuid before any repository
     * call.
     */
    private val pageDetailsList: MutableList<PageDetail> = mutableListOf()
    private val _pages: MutableLiveData<List<PageModel>> = MutableLiveData()
    private val _pdfData: MutableLiveData<Pair<String,Boolean>?> = MutableLiveData()
    private val _showDrawingButton: MutableLiveData<Boolean> = MutableLiveData(false)
    private val _drawingButtonClicked: MutableLiveData<Boolean> = MutableLiveData(false)
    val pageSelected = MutableLiveData(-1)
    val pageDoubleClicked = MutableLiveData<Boolean>()

    val isLoading
        get() = _isLoading

    val isEditing
        get() = _isEditing

    val errorMessage: LiveData<String?>
        get() = _errorMessage

    fun consumeError() {
        _errorMessage.postValue(null)
    }

    val pageDetails: LiveData<PageDetail?>
        get() = _pageDetails

    val pages: LiveData<List<PageModel>>
        get() = _pages

    val pdfData: MutableLiveData<Pair<String,Boolean>?>
        get() = _pdfData

    fun consumePdfData() {
        _pdfData.value = null
    }

    val showDrawingButton: LiveData<Boolean>
        get() = _showDrawingButton

    val drawingButtonClicked: LiveData<Boolean>
        get() = _drawingButtonClicked

    val currentPageModel: PageModel? get() {
        return pages.value?.get(pagePosition)
    }

    fun getPageDetails(id: String) {
        // Cleared first, so observers see null until the cached or fetched detail arrives; the
        // setValue call means this must run on the main thread.
        _pageDetails.value = null
        val pageDetail = pageDetailsList.find { it.uuid == id }
        if (pageDetail != null) {
            _pageDetails.postValue(pageDetail)
        } else {
            // On a cache miss the detail is fetched, added to the cache and posted; any exception
            // is logged, recorded and turned into an error message.
            viewModelScope.launch {
                _isLoading.postValue(true)
                try {
                    val pageDetail = repository.getPageDetail(id)
                    pageDetailsList.add(pageDetail)
                    _pageDetails.postValue(pageDetail)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    FirebaseCrashlytics.getInstance().recordException(ex)
                    _errorMessage.postValue(ex.message ?: "Error")
                }
                // Runs after both success and a caught exception, so the loading flag is cleared
                // either way.
                isLoading.postValue(false)
            }
        }
    }

    fun refreshPage() {
        // Sets the same detail again so observers are notified once more.
        _pageDetails.value = pageDetails.value
    }

    fun getPages(id: String) {
        viewModelScope.launch {
            _isLoading.postValue(true)
            try {
                val pages = repository.getPages(id)
                _pages.postValue(pages)
            } catch (ex: Exception) {
                ex.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(ex)
                _errorMessage.postValue(ex.message ?: "Error")
            }
            isLoading.postValue(false)
        }
    }

    val currentPage: PageModel? get() {
        val pages = pages.value ?: return null
        // Gives null when no pages are loaded or pagePosition is past the end, e.g. position 5
        // with 5 pages.
        if (pages.size > pagePosition) {
            return pages[pagePosition]
        }
        return null
    }

    fun onDrawingButtonClicked() {
        _drawingButtonClicked.value = true
        _showDrawingButton.value = false
    }

    fun showDrawingButton(show: Boolean) {
        _showDrawingButton.value = show
        _drawingButtonClicked.value = !show
    }

    private fun isPagePuzzle(page: PageModel?): Boolean {
        // A page counts as a puzzle when its section contains the text puzzles; a null page or
        // section gives false.
        return page?.section?.contains("puzzles") == true
    }

    fun isCurrentPagePuzzle() = isPagePuzzle(currentPage)

    val firstPuzzlePage: Int get() {
        // Returns -1 when pages are not loaded yet or no page is a puzzle.
        return pages.value?.indexOfFirst { page ->
            isPagePuzzle(page)
        } ?: -1
    }

    fun loadPdfData(id: String, isShare: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                // Polls the PDF status up to five times, three seconds apart
                var counter = 1
                var response = repository.getPdfFile(id)
                // Trace: after request 1, each pass waits 3 s and asks again while counter climbs
                // to 4; on the pass where counter is 4 the error is posted before request 5, and
                // if that is still incomplete the loop breaks after one more wait.
                while (response.first != "complete") {
                    if (counter == 4) {
                        _errorMessage.postValue("Error creating PDF")
                    }
                    delay(3000)
                    if (counter > 4) {
                        break
                    }
                    counter++
                    response = repository.getPdfFile(id)
                }
                // Only a complete status yields data, paired with the caller's isShare flag.
                if (response.first == "complete") {
                    _pdfData.postValue(Pair(response.second, isShare))
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(ex)
                _errorMessage.postValue(ex.message ?: "Error")
            }
            isLoading.postValue(false)
        }
    }

    fun setEditMode(isEdit: Boolean) {
        isEditing.postValue(isEdit)
    }
}
