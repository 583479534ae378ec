/*
 * Hosts a child view that renders a nested asset and passes it the view model and the asset id.
 * Text size changes observed on the view model's textSize are forwarded to the child view's own
 * updateTextSize.
 */
package com.callavia.android.articledetail.viewholders

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.articledetail.ArticleDetailViewModel
import com.callavia.android.articledetail.model.ArticleContents
import com.callavia.android.databinding.ArticleAssetChildBinding
import com.callavia.android.utilities.activity

class ArticleChildViewHolder(val binding: ArticleAssetChildBinding) : RecyclerView.ViewHolder(binding.root), ArticleContentViewHolder {
    private val textSizeObserver = Observer<Any?> { updateTextSize() }

    override fun bindViewHolder(contents: ArticleContents, viewModel: ArticleDetailViewModel) {
        updateTextSize()

        binding.childView.setData(viewModel, contents.assetId)
        // Re-registering on each bind avoids stacking observers on a recycled holder.
        viewModel.textSize.removeObserver(textSizeObserver)
        viewModel.textSize.observe(binding.root.activity(), textSizeObserver)
    }

    override fun updateTextSize() {
        binding.childView.updateTextSize()
    }
}
