/*
 * Fetches the first page of each For You topic on an IO coroutine and caches it by topic. It then
 * builds a display list for the chosen topic, with marker items such as "chooser" and "authors"
 * placed around the content. It also picks five daily top items whose ids persist in Prefs, and
 * loads items from followed authors. The cache is filled by loadItems and read by selectTopic and
 * setDailyTop, so those two only have data after loadItems succeeds. Results go out through
 * postValue, and failures are recorded to Crashlytics and posted as an error message.
 */
package com.callavia.android.search.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.MonetizationConfig
import com.callavia.android.db.DbUtil
import com.callavia.android.db.Prefs
import com.callavia.android.search.SearchRepository
import com.callavia.android.search.model.Search
import com.callavia.android.search.model.SearchItem
import com.callavia.android.user.UserProfile
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltViewModel
class ForYouViewModel @Inject constructor(private val repository: SearchRepository) : ViewModel() {

    private val _search = MutableLiveData<Search>()
    /**
     * Keyed by topic name; holds the ad-filled first page for each topic loaded by loadItems.
     */
    private val searchMap = mutableMapOf<String, Search>()
    /**
     * A plain list rather than LiveData; setDailyTop clears and refills this same instance on the
     * IO thread.
     */
    private val _dailyTopItems = mutableListOf<SearchItem>()
    private val _moreItems = MutableLiveData<MutableList<SearchItem>>()
    private val _authorItems = MutableLiveData<MutableList<SearchItem>>()

    private val _isLoading = MutableLiveData(false)
    private val _errorMessage = MutableLiveData<String?>()

    var selectedTopic = "recommended"

    val search: LiveData<Search> get() = _search
    fun getDailyTopItems(): MutableList<SearchItem> = _dailyTopItems
    val moreItems: LiveData<MutableList<SearchItem>> get() = _moreItems
    val authorItems: LiveData<MutableList<SearchItem>> get() = _authorItems
    val isLoading: MutableLiveData<Boolean> get() = _isLoading
    val errorMessage: LiveData<String?> get() = _errorMessage


    /**
     * Posting null clears the message once it has been shown, so observers see no error until the
     * next failure.
     */
    fun consumeError() {
        _errorMessage.postValue(null)
    }

    fun selectTopic(topic: String) {
        selectedTopic = topic
        // selectedTopic is updated even when the topic is not cached yet; in that case nothing is
        // posted.
        val search = searchMap[topic] ?: return
        val list = search.items.toMutableList()
        list.add(0, SearchItem(type = "chooser"))
        list.add(0, SearchItem(type = "daily_top"))
        list.add(SearchItem(type = "show_more"))
        // Markers take indices 0 and 1, so index 9 sits after seven content entries (ads
        // included). With 10 items the list size is 13, so "authors" goes to index 9; with 8 items
        // the size is 11, so it is appended.
        if (list.size > 11) list.add(9, SearchItem(type = "authors"))
        else list.add(SearchItem(type = "authors"))
        // The "bookmarks" marker is added last, and only when bookmarks exist.
        if (DbUtil.getBookmarks().isNotEmpty()) list.add(SearchItem(type = "bookmarks"))

        _search.postValue(Search(search.total, list, search.limit, topic))
    }

    fun loadItems() {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                val topics = Prefs.forYouSections.toMutableList()
                topics.add(0, "recommended")
                // Topics are fetched one after another, so a failure skips the remaining topics
                // and also skips selectTopic and setDailyTop; topics already stored stay cached.
                for (topic in topics) {
                    val search1 =
                        repository.getForYouItem(topic, 0, 16)
                    fillSearchResultsWithAds(search1)
                    searchMap[topic] = search1
                }
                selectTopic("recommended")
                setDailyTop()
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
                _errorMessage.postValue(e.message ?: "Error")
            }
            // Runs after both success and the catch, so the loading flag always resets.
            isLoading.postValue(false)
        }
    }

    fun loadMoreItems(topic: String) {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)
            try {
                val search = repository.getForYouItem(
                    topic,
                    16,
                    50
                )
                fillSearchResultsWithAds(search)
                // Replaces the previous moreItems list rather than appending to it.
                _moreItems.postValue(search.items.toMutableList())
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
                _errorMessage.postValue(e.message ?: "Error")
            }
            isLoading.postValue(false)
        }
    }

    // Inserts an ad placeholder after every `interval` items unless the user has an ad-free experience.
    private fun fillSearchResultsWithAds(search: Search) {
        val interval: Int = MonetizationConfig.forYouAssetFeedAdInterval
        // An interval of zero or less turns ads off and avoids a modulo by zero.
        if (!UserProfile.isAdsFreeExperience && interval > 0) {
            val items: MutableList<SearchItem> = ArrayList()
            for (i in search.items.indices) {
                items.add(search.items[i])
                // With interval 4 and 10 items, ads follow items 4 and 8 (12 entries); no ad is
                // added after a final partial group.
                if ((i + 1) % interval == 0) {
                    items.add(SearchItem(id = "ads", type = "ads"))
                }
            }
            // Mutates the caller's Search in place, so the cached or posted object already
            // contains the ads.
            search.items = items
        }
    }

    fun getFollowedAuthorsItems() {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.postValue(true)

            try {
                // A set drops items that are equal across authors.
                val items = mutableSetOf<SearchItem>()
                val authors = Prefs.followedAuthors

                for (author in authors) {
                    val result = repository.getAuthorItems(author!!)
                    items.addAll(result.items)
                }
                val itemsList = items.toMutableList()
                if (itemsList.size > 1) {
                    // Ascending by date, so the newest items end up at the tail.
                    itemsList.sortBy { it.date.time }
                }
                val max = CustomizationConfig.forYouRecommendedAssetCount
                // Keeps the newest max items; 30 items with max 10 keeps indices 20 to 29.
                val new = if (itemsList.size > max) {
                    itemsList.subList(itemsList.size - max, itemsList.size)
                } else itemsList
                _authorItems.postValue(new)
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
                _errorMessage.postValue(e.message ?: "Error")
            }

            isLoading.postValue(false)
        }
    }


    private fun setDailyTop() {
        val size = 5
        val searchItems = mutableListOf<SearchItem>()
        // Pools every cached topic without ad placeholders; the same item may appear from several
        // topics.
        searchMap.forEach { (_, search) ->
            searchItems.addAll(search.items.filter { it.type != "ads" })
        }

        // On refresh, picks up to five random ids that were not in the previous set, so the new
        // day's picks differ from the last ones.
        if (Prefs.shouldUpdateDailyTopItems()) {
            searchItems.shuffle()
            val idList = mutableSetOf<String>()
            for (item in searchItems) {
                if (!Prefs.dailyTopItems.contains(item.id) && idList.size < size) idList.add(item.id)
                if (idList.size == size) break
            }
            Prefs.dailyTopItems = idList
            Prefs.dailyTopLastUpdate = System.currentTimeMillis()
        }
        val newDailyTopItems = mutableListOf<SearchItem>()
        // Keeps pool order and skips equal duplicates that come from other topics.
        for (item in searchItems) {
            if (Prefs.dailyTopItems.contains(item.id) && !newDailyTopItems.contains(item)) newDailyTopItems.add(
                item
            )
        }
        // If stored ids no longer match five pooled items, fills the gap with random unseen items
        // and rewrites the stored ids to the final selection.
        if (newDailyTopItems.size < size) {
            searchItems.shuffle()
            for (item in searchItems) {
                if (!Prefs.dailyTopItems.contains(item.id) && newDailyTopItems.size < size) newDailyTopItems.add(
                    item
                )
                if (newDailyTopItems.size == size) break
            }
            val idList = mutableSetOf<String>()
            for (item in newDailyTopItems) {
                idList.add(item.id)
            }
            Prefs.dailyTopItems = idList
        }
        _dailyTopItems.clear()
        _dailyTopItems.addAll(newDailyTopItems)
    }
}
