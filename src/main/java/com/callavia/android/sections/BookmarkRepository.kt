/*
 * Declares suspending bookmark operations, each of which takes an auth token: saving, deleting,
 * listing list names and fetching one list's bookmarks.
 */
package com.callavia.android.sections

import com.callavia.android.db.model.Bookmark

interface BookmarkRepository {
    suspend fun saveBookmark(bookmark: Bookmark, authToken: String)

    suspend fun getBookmarkLists(authToken: String): List<String>

    suspend fun getBookmarkAssets(list: String, authToken: String): List<Bookmark>

    suspend fun deleteBookmark(bookmark: Bookmark, authToken: String)
}
