/*
 * Holds an article's text fields and display flags in mutable properties, each defaulting to empty
 * or false, so a blank instance can be filled in later.
 */
package com.callavia.android.articledetail.model

/**
 * Nests recursively: childrenContents holds further instances and stays null until assigned, apart
 * from the strings in children.
 */
class ArticleContents(
    var title: String = "",
    var content: String = "",
    var byline: String = "",
    var assetId: String = "",
    var resourceUrl: String = "",
    var assetType: String = "",
    var hideDetails: Boolean = false,
    var hideHeadlines: Boolean = false,
    var children: List<String> = mutableListOf(),
    var childrenContents: List<ArticleContents>? = null
)
