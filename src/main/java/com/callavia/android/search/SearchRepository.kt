/*
 * Declares suspending operations that load topic feeds, one author's items, free-form search
 * results and an author's public profile.
 */
package com.callavia.android.search

import com.callavia.android.search.model.Author
import com.callavia.android.search.model.Search

interface SearchRepository {
    suspend fun getForYouItem(title: String, offset: Int, limit: Int): Search
    suspend fun getAuthorItems(id: String): Search
    suspend fun searchItems(params: Map<String, String>): Search
    suspend fun getAuthor(id: String): Author
}
