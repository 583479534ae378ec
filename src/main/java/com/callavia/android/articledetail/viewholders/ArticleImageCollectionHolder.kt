/*
 * Shows an image collection's children in a single RecyclerView that switches between a vertical
 * list and a three-column grid, with a load-more button. bindViewHolder builds the list adapter
 * and registers an observer on viewModel.children that feeds both adapters and mirrors the data
 * into items. It also registers an observer on isShowingGrid that swaps layout manager and
 * adapter, then asks the view model to load data. Tapping an item in either layout opens an
 * ImageCollectionDialog over items.
 */
package com.callavia.android.articledetail.viewholders

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.articledetail.ArticleDetailViewModel
import com.callavia.android.articledetail.adapters.ImageCollectionAdapter
import com.callavia.android.articledetail.adapters.ImageCollectionGridAdapter
import com.callavia.android.articledetail.elements.ImageCollectionDialog
import com.callavia.android.articledetail.model.Article
import com.callavia.android.articledetail.model.ArticleContents
import com.callavia.android.databinding.ArticleAssetImageCollectionBinding
import com.callavia.android.utilities.activity

class ArticleImageCollectionHolder(val binding: ArticleAssetImageCollectionBinding) : RecyclerView.ViewHolder(binding.root), ArticleContentViewHolder {

    /**
     * Replaced on every bind, while gridAdapter, once created, is kept across binds.
     */
    private var adapter: ImageCollectionAdapter? = null
    private var gridAdapter: ImageCollectionGridAdapter? = null
    private var collectionDialog: ImageCollectionDialog? = null
    /**
     * Kept so the next bind can unregister the previous observers before adding new ones.
     */
    private var childrenObserver: Observer<List<Article>>? = null
    private var gridObserver: Observer<Boolean>? = null

    /**
     * Holds the latest children list, which the grid adapter is seeded from and the dialog pages
     * through.
     */
    val items: MutableList<Article> = mutableListOf()

    override fun bindViewHolder(contents: ArticleContents, viewModel: ArticleDetailViewModel) = with(binding) {

        // Set colors from config
        CustomizationConfig.setSelectedColors(bLoadMore)

        // Each tap asks for more data, and the results arrive through childrenObserver.
        bLoadMore.setOnClickListener {
            viewModel.loadCollectionData()
        }

        adapter = ImageCollectionAdapter {
            collectionDialog = ImageCollectionDialog.showFromCollection(
                root.activity().supportFragmentManager, items,
                it, viewModel
            )
        }

        rvImageCollection.layoutManager = LinearLayoutManager(root.context)
        rvImageCollection.adapter = adapter
        // Keeps up to 100 off-screen item views cached so they are not rebound when scrolled back.
        rvImageCollection.setItemViewCacheSize(100)

        childrenObserver?.let { viewModel.children.removeObserver(it) }
        // The list adapter gets addItems, while the grid adapter and items take the emitted list
        // as a whole; before the grid is first shown, gridAdapter is null and the call does
        // nothing.
        childrenObserver = Observer<List<Article>> {
            bLoadMore.isVisible =  viewModel.hasMoreChildren
            adapter?.addItems(it)
            gridAdapter?.setItems(it)
            items.clear()
            items.addAll(it)
        }.also { viewModel.children.observe(root.activity(), it) }

        gridObserver?.let { viewModel.isShowingGrid.removeObserver(it) }
        gridObserver = Observer<Boolean> {
            if (it) {
                // The grid adapter is built on the first switch to grid and seeded from items,
                // because emissions before then could not reach it.
                if (gridAdapter == null) {
                    gridAdapter = ImageCollectionGridAdapter {
                        collectionDialog = ImageCollectionDialog.showFromCollection(
                            root.activity().supportFragmentManager, items,
                            it, viewModel
                        )
                    }
                    gridAdapter?.setItems(items)
                }
                // Grid mode uses three columns.
                rvImageCollection.layoutManager = GridLayoutManager(root.context, 3)
                rvImageCollection.adapter = gridAdapter
            } else {
                rvImageCollection.layoutManager = LinearLayoutManager(root.context)
                rvImageCollection.adapter = adapter
            }
        }.also { viewModel.isShowingGrid.observe(root.activity(), it) }

        // Loading starts after both observers are registered, so its results reach them.
        viewModel.loadCollectionData()
    }

    /**
     * Nothing here is text-size dependent.
     */
    override fun updateTextSize() {}
}
