/*
 * Declares suspending calls that fetch one article by id and a related-content search, by default
 * nine results.
 */
package com.callavia.android.articledetail

import com.callavia.android.articledetail.model.Article
import com.callavia.android.search.model.Search

interface ArticleDetailRepository {

    suspend fun getArticle(id: String): Article

    suspend fun getRelatedContent(sectionTags:String, id:String? = null, count: Int = 9): Search
}
