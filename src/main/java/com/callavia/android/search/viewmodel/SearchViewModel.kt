/*
 * Holds the search filters and paging state for a search screen, and loads pages of results from
 * SearchRepository into LiveData. performSearch builds query parameters from the current sort,
 * order, type and date fields plus the CustomizationConfig exclusions. It runs the repository call
 * on the IO dispatcher and appends new items to one accumulated list. lastItem and totalItems
 * track paging: a first-page call cancels any running job and resets both to zero, while later
 * calls do nothing once everything is loaded or while a load is still running. Failures go to
 * Crashlytics and errorMessage, and the loading state is posted around each run.
 */
package com.callavia.android.search.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.segment.analytics.kotlin.core.compat.Builders
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.search.SearchRepository
import com.callavia.android.search.model.Search
import com.callavia.android.search.model.SearchItem
import com.callavia.android.utilities.AnalyticsCollector
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class SearchViewModel @Inject constructor(private val repository: SearchRepository): ViewModel() {
    enum class SortBy {
        RELEVANCE, TITLE, START_TIME
    }
    enum class Order {
        ASC, DESC
    }

    private val _search = MutableLiveData<Search>()
    /**
     * Total result count from the last response; when it equals lastItem, every result is loaded
     * and next-page calls stop.
     */
    private var totalItems: Int = 0
    /**
     * The running search coroutine; it is checked to skip overlapping next-page loads and
     * cancelled when a new first page is requested.
     */
    private var searchJob: Job? = null
    /**
     * Results accumulated across pages; this list is handed to every posted Search.
     */
    private val searchItems = mutableListOf<SearchItem>()
    @JvmField var lastItem: Int = 0
    @JvmField var query: MutableLiveData<String> = MutableLiveData<String>()
    private val _isLoading = MutableLiveData(false)
    /**  expose loading live data to bind in UI components */
    val isLoading: MutableLiveData<Boolean> = _isLoading
    private val _errorMessage = MutableLiveData<String>()

    /**  expose search results as LiveData to bind in UI components */
    val search: LiveData<Search> = _search

    /**  number of results loaded so far, used as the offset of the next page */
    fun getLastItem() = lastItem

    fun setLastItem(lastItem: Int) {
        this.lastItem = lastItem
    }

    fun getQuery(): MutableLiveData<String> {
        return query
    }

    fun setQuery(query: MutableLiveData<String>) {
        this.query = query
    }

    val errorMessage: LiveData<String> = _errorMessage

    /** Helper to clear error after showing Toast */
    fun consumeError() { _errorMessage.postValue(null) }

    @JvmField var sortBy: SortBy = CustomizationConfig.defaultSearchSortBy
    fun getSortBy() =  sortBy

    fun setSortBy(sortBy: SortBy) {
        this.sortBy = sortBy
    }

    @JvmField var order: Order = Order.DESC
    fun getOrder() =  order

    fun setOrder(order: Order) {
        this.order = order
    }

    @JvmField var dateFrom: String = CustomizationConfig.defaultSearchDateFrom
    fun getDateFrom() =  dateFrom

    fun setDateFrom(dateFrom: String) {
        this.dateFrom = dateFrom
    }

    @JvmField var dateTo: String = ""
    fun getDateTo() =  dateTo

    fun setDateTo(dateTo: String) {
        this.dateTo = dateTo
    }

    @JvmField var typeSelected: String = ""
    fun getTypeSelected() =  typeSelected

    fun setTypeSelected(typeSelected: String) {
        this.typeSelected = typeSelected
    }

    fun performSearch(query: String, firstPage: Boolean) {
        if (firstPage) {
            // clear up the previous results before making a new search
            searchJob?.cancel()
            searchItems.clear()
            lastItem = 0
            totalItems = 0
        } else if (totalItems == lastItem || searchJob?.isActive == true) {
            // Both counters start at 0, so a next-page call made before any search also returns
            // here.
            return
        }

        searchJob = viewModelScope.launch {
            _isLoading.postValue(true)

            try {
                val params = Builders.buildJsonObject { it.put("query", query) }
                AnalyticsCollector.sendSegmentEvent("Products Searched", params)

                // The offset o is the number of items already loaded, so each page continues where
                // the last one ended. For example, with 20 loaded and a total of 45, the next call
                // sends o=20.
                var params1 = mutableMapOf(
                    "q" to query, "sd" to getOrder().name.lowercase(),
                    "o" to getLastItem().toString()
                )

                // Relevance sorting is requested by leaving out s.
                if (getSortBy() != SortBy.RELEVANCE) params1["s"] = getSortBy().name.lowercase()

                // An explicit type selection takes precedence over the configured default asset
                // types.
                if (getTypeSelected().isNotEmpty()) {
                    params1["t"] = getTypeSelected()
                } else {
                    when (CustomizationConfig.searchAssetTypes) {
                        "standard" -> params1["t"] = "article,video,collection"
                        "articles_only" -> params1["t"] = "article"
                        "videos_only" -> params1["t"] = "video"
                        "images_only" -> params1["t"] = "image"
                        // any other value applies no type filter
                    }
                }

                // An empty dateFrom or dateTo leaves out d1 or d2.
                if (getDateFrom().isNotEmpty()) params1["d1"] = getDateFrom()

                if (getDateTo().isNotEmpty()) params1["d2"] = getDateTo()

                if (CustomizationConfig.searchExcludeFlags.isNotEmpty()) {
                    params1["nfl"] = CustomizationConfig.searchExcludeFlags
                }

                if (CustomizationConfig.searchExcludeSections.isNotBlank()) {
                    params1["nc[]"] = CustomizationConfig.searchExcludeSections
                }

                if (CustomizationConfig.searchExcludeKeywords.isNotBlank()) {
                    params1["nk"] = CustomizationConfig.searchExcludeKeywords
                }

                Log.d("searchParams",params1.toString())
                val searchResults = withContext(Dispatchers.IO) { repository.searchItems(params1) }

                // Items already in the list (by equals) are skipped, so overlapping pages add no
                // duplicates. Because of this, lastItem can grow by less than the page size.
                searchResults.items.forEach {
                    if (!searchItems.contains(it)) {
                        searchItems.add(it)
                    }
                }

                setLastItem(searchItems.size)
                totalItems = searchResults.total
                _search.postValue(Search(totalItems, searchItems))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
                _errorMessage.postValue(e.message ?: "Error")

            }
            // Reached after success and after a handled error, but not after cancellation.
            isLoading.postValue(false)
        }
    }
}
