/*
 * Keeps bookmarks in step between the local database (DbUtil) and the remote BookmarkRepository,
 * and exposes the result through LiveData. syncBookmarks runs on the IO dispatcher: it pushes
 * unsynced local bookmarks, pulls each remote list, and upserts or deletes local rows. It then
 * calls getBookmarkLists, which posts the content-type tabs that have local bookmarks and selects
 * the first one. selectBookmarkList sets typeSelected and posts that type's bookmarks.
 */
package com.callavia.android.sections.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.callavia.android.R
import com.callavia.android.db.DbUtil
import com.callavia.android.db.model.Bookmark
import com.callavia.android.sections.BookmarkRepository
import com.callavia.android.user.UserProfile
import com.callavia.android.utilities.ContextUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class BookmarkViewModel @Inject constructor(
    private val repository: BookmarkRepository,
    private val contextUtil: ContextUtil
) : ViewModel() {

    private val _isLoading = MutableLiveData<Boolean>()
    /**
     * Returns the mutable holder itself, so outside callers can post to it as well.
     */
    fun isLoading(): MutableLiveData<Boolean> = _isLoading

    private val _errorMessage = MutableLiveData<String>()
    fun getErrorMessage(): LiveData<String> = _errorMessage
    fun consumeError() {
        // Posting null clears the shown error, so a re-observing screen does not show it again.
        _errorMessage.postValue(null)
    }

    /**
     * Content type whose bookmarks are currently posted; selectBookmarkList overwrites it.
     */
    var typeSelected = "article"

    private val _lists = MutableLiveData<List<Pair<String, String>>>()
    fun getLists(): LiveData<List<Pair<String, String>>> = _lists

    private val _bookmarks = MutableLiveData<List<Bookmark>>()
    fun getBookmarks(): LiveData<List<Bookmark>> = _bookmarks

    fun syncBookmarks() {
        // Every step below hits the database or network, so it runs on IO, and all LiveData
        // updates use postValue.
        viewModelScope.launch(Dispatchers.IO) {
            isLoading().postValue(true)
            try {
                // Local unsynced changes are uploaded before the download, so the remote lists
                // already contain them.
                for (bookmark in DbUtil.getUnsyncedBookmarks()) {
                    repository.saveBookmark(bookmark, UserProfile.getAuthToken())
                }
                // Gathers every remote bookmark across all lists; the cleanup below compares
                // against this.
                val bookmarks: MutableList<Bookmark> = ArrayList()
                val bookmarkLists: List<String> = repository.getBookmarkLists(UserProfile.getAuthToken())
                for (list in bookmarkLists) {
                    bookmarks.addAll(repository.getBookmarkAssets(list, UserProfile.getAuthToken()))
                    // Walks everything gathered so far, not only the current list, and inserts new
                    // ids or updates known ones.
                    for (bookmark in bookmarks) {
                        if (!DbUtil.isBookmarked(bookmark.id)) {
                            DbUtil.saveBookmark(bookmark, false)
                        } else {
                            DbUtil.updateBookmark(bookmark)
                        }
                    }
                }
                for (bookmark in DbUtil.getBookmarks()) {
                    if (!bookmark.synced) {
                        DbUtil.setBookmarkSynced(bookmark)
                    }
                    // Any local bookmark missing from the remote result is removed locally; the
                    // check relies on Bookmark equality.
                    if (!bookmarks.contains(bookmark)) {
                        DbUtil.deleteBookmark(bookmark, false)
                    }
                }
                getBookmarkLists()
            } catch (e:Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
                _errorMessage.postValue(e.message?:"Error")
            }
            // Runs after both success and failure, so the spinner always stops.
            isLoading().postValue(false)
        }
    }

    fun getBookmarkLists() {
        // Label/type pairs in fixed display order; the second value is compared with
        // Bookmark.contentType.
        val allLists = mutableListOf(
            Pair(contextUtil.getString(R.string.articles), "article"),
            Pair(contextUtil.getString(R.string.videos), "video"),
            Pair(contextUtil.getString(R.string.collections), "collection"),
            Pair(contextUtil.getString(R.string.images), "image"),
            Pair(contextUtil.getString(R.string.html), "html"),
            Pair(contextUtil.getString(R.string.pdf), "pdf"),
            Pair(contextUtil.getString(R.string.audio), "audio")
        )
        // Only offer the lists that have at least one saved bookmark
        val existingLists = DbUtil.getBookmarks().mapNotNull { it.contentType }.toSet()
        val filteredLists = allLists.filter { existingLists.contains(it.second) }
        _lists.postValue(filteredLists)
        // For example, if local bookmarks are only "pdf" and "video", the tabs are Videos then
        // PDF, and "video" is selected. With no bookmarks, nothing is selected and the previous
        // list stays posted.
        if (filteredLists.isNotEmpty()) {
            selectBookmarkList(filteredLists[0].second)
        }
    }

    fun selectBookmarkList(assetType: String) {
        typeSelected = assetType
        val bookList: MutableList<Bookmark> = ArrayList()
        for (bookmark in DbUtil.getBookmarks()) {
            if (bookmark.contentType == typeSelected) {
                bookList.add(bookmark)
            }
        }
        // Reverses the database order, so the later-stored rows show first.
        bookList.reverse()
        _bookmarks.postValue(bookList)
    }

}
