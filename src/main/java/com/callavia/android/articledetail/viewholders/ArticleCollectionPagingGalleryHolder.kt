/*
 * Renders a collection item as a full-height vertical list: it hides the action bar, stretches the
 * nested RecyclerView and the root to match their parent, and fills a fresh adapter with the
 * item's child contents.
 */
package com.callavia.android.articledetail.viewholders

import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.callavia.android.articledetail.ArticleDetailViewModel
import com.callavia.android.articledetail.adapters.ArticleDetailDynamicAdapter
import com.callavia.android.articledetail.model.ArticleContents
import com.callavia.android.databinding.ActivityArticleDetailBinding

class ArticleCollectionPagingGalleryHolder(val binding: ActivityArticleDetailBinding) : RecyclerView.ViewHolder(binding.root), ArticleContentViewHolder {

    override fun bindViewHolder(contents: ArticleContents, viewModel: ArticleDetailViewModel) {
        val linearLayoutManager = LinearLayoutManager(binding.root.context)
        binding.clActionBar.visibility = View.GONE
        binding.rvContent.apply {
            layoutManager = linearLayoutManager
            // Keeps up to 100 off-screen child views bound, so scrolling back to them does not
            // rebind them.
            setItemViewCacheSize(100)
            (layoutParams as? ConstraintLayout.LayoutParams)?.let {
                it.height = ViewGroup.LayoutParams.MATCH_PARENT
                binding.root.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            // A new adapter is built on every bind, and null child contents become an empty list.
            adapter = ArticleDetailDynamicAdapter(true, viewModel = viewModel).apply {
                addItems(contents.childrenContents ?: emptyList())
            }
        }
    }

    /**
     * Text size changes have no effect on this holder.
     */
    override fun updateTextSize() {
    }
}
