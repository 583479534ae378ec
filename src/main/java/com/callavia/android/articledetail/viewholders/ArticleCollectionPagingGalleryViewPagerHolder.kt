/*
 * Shows a paging gallery in a ViewPager2 that is rebuilt each time the view model's article
 * contents change. On each change it takes the first paging_gallery entry and makes one page per
 * short content model. Only the page whose index matches that entry's full model holds content. It
 * then jumps to that page and registers, once per holder, a page callback. That callback asks the
 * view model to switch assets when the user swipes to a page next to the selected one.
 */
package com.callavia.android.articledetail.viewholders

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback

import com.callavia.android.articledetail.ArticleDetailViewModel
import com.callavia.android.articledetail.adapters.PagingGalleryAdapter
import com.callavia.android.articledetail.model.ArticleContents
import com.callavia.android.databinding.PagingGalleryBinding
import com.callavia.android.utilities.activity

class ArticleCollectionPagingGalleryViewPagerHolder(val binding: PagingGalleryBinding) : RecyclerView.ViewHolder(binding.root), ArticleContentViewHolder {
    /**
     * It is created and registered only once per holder and never reset, so it keeps the view
     * model from the bind that created it.
     */
    private var callback: OnPageChangeCallback? = null
    /**
     * Kept so that a rebind can detach the previous observer first, leaving one active observer
     * per holder.
     */
    private var contentsObserver: Observer<List<ArticleContents>>? = null

    override fun bindViewHolder(contents: ArticleContents, viewModel: ArticleDetailViewModel) {
        val adapter = PagingGalleryAdapter(viewModel)
        contentsObserver?.let { viewModel.articleContents.removeObserver(it) }
        // The observer is tied to the hosting activity's lifecycle. Emissions without a
        // paging_gallery entry leave the pager untouched.
        contentsObserver = Observer<List<ArticleContents>> { contentList ->
            val pagingGallery = contentList.firstOrNull { it.assetType == "paging_gallery" }

            pagingGallery?.let { updatedItem ->
                val items = viewModel.moreArticle?.dynamicContentModel?.fullContentModels
                // This is -1 when there are no full models or no id matches. In that case every
                // slot below gets a placeholder.
                val indexOf = items?.indexOf(items.firstOrNull { it.id == updatedItem.assetId }) ?: -1
                // The page count comes from the short models. For example, 5 short models and a
                // match at index 2 give pages empty, empty, item, empty, empty.
                val numberOfElements = viewModel.moreArticle?.dynamicContentModel?.shortContentModels?.size ?: 0
                val articleContentsList = mutableListOf<ArticleContents>()
                // Only the selected page carries content; the others are empty placeholders
                for (i in 0 until numberOfElements) {
                    articleContentsList.add(if (i == indexOf) updatedItem else ArticleContents())
                }
                adapter.addItems(articleContentsList)
                binding.vpDynamicGallery.adapter = adapter
                callbackEnabled = false
                binding.vpDynamicGallery.setCurrentItem(indexOf)
                callbackEnabled = true
                if (callback == null) {
                    callback = object : OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)
                            if (!callbackEnabled) return
                            // A missing selectedFullItem counts as 0. Only a page directly next to
                            // it switches the asset. For example, with selected 3, position 4
                            // moves forward, 2 moves backward, and 5 does nothing.
                            if ((viewModel.moreArticle?.dynamicContentModel?.selectedFullItem ?: 0) + 1 == position || (viewModel.moreArticle?.dynamicContentModel?.selectedFullItem ?: 0) - 1 == position) {
                                viewModel.switchDynamicAsset(position > (viewModel.moreArticle?.dynamicContentModel?.selectedFullItem ?: 0))
                            }
                        }
                    }
                    callback?.let {
                        binding.vpDynamicGallery.registerOnPageChangeCallback(it)
                    }
                }
            }
        }.also { viewModel.articleContents.observe(binding.root.activity(), it) }
    }

    // Suppresses page-change handling while the current item is set programmatically
    var callbackEnabled: Boolean = true

    /**
     * Text size changes have no effect on this holder.
     */
    override fun updateTextSize() {
    }
}
