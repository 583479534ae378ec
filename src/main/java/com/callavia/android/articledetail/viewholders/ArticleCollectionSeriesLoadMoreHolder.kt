/*
 * Binds the load-more row at the end of a collection series: it tints the row from
 * CustomizationConfig and shows the refresh button only while the view model reports the last
 * collection as not yet loaded.
 */
package com.callavia.android.articledetail.viewholders

import android.content.res.ColorStateList
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.articledetail.ArticleDetailViewModel
import com.callavia.android.articledetail.model.ArticleContents
import com.callavia.android.databinding.ArticleDynamicAssetSeriesLoadmoreBinding

class ArticleCollectionSeriesLoadMoreHolder(val binding: ArticleDynamicAssetSeriesLoadmoreBinding) :
    RecyclerView.ViewHolder(binding.root), ArticleContentViewHolder {

    override fun bindViewHolder(contents: ArticleContents, viewModel: ArticleDetailViewModel) {
        // Background
        binding.root.backgroundTintList = ColorStateList.valueOf(CustomizationConfig.collectionBgColor)
        val isLastLoaded = viewModel.isLastCollectionLoaded
        // GONE also removes the button's space once nothing is left to load.
        binding.refreshButton.visibility = if (!isLastLoaded) View.VISIBLE else View.GONE

        // Refresh Button
        binding.refreshButton.setOnClickListener{
            // The article is reloaded only if loadRelatedContent invokes this trailing lambda; the
            // second argument is passed as true.
            viewModel.loadRelatedContent() {
                viewModel.loadArticle(contents.assetId, true)
            }
        }
    }

    override fun updateTextSize() {}
}
