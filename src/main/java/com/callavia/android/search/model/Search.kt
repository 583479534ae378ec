/*
 * Holds one batch of search results with its total, limit and topic.
 */
package com.callavia.android.search.model

data class Search(
	val total: Int,
	var items: List<SearchItem>,
	val limit: Int = 0,
	var topic: String = ""
)
