/*
 * Contract for article content row holders: binding an item with the view model, and refreshing
 * text size.
 */
package com.callavia.android.articledetail.viewholders

import com.callavia.android.articledetail.ArticleDetailViewModel
import com.callavia.android.articledetail.model.ArticleContents

interface ArticleContentViewHolder {
    fun bindViewHolder(contents: ArticleContents, viewModel: ArticleDetailViewModel)
    fun updateTextSize()
}
