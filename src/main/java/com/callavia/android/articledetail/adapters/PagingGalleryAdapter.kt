package com.callavia.android.articledetail.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.articledetail.ArticleDetailViewModel
import com.callavia.android.articledetail.model.ArticleContents
import com.callavia.android.articledetail.viewholders.ArticleCollectionPagingGalleryHolder
import com.callavia.android.databinding.ActivityArticleDetailBinding

/**
 * Pages of a paging gallery: one page per item of the collection, each showing that item's
 * contents (only the selected item carries them; the other pages are empty until selected).
 */
class PagingGalleryAdapter(private val viewModel: ArticleDetailViewModel) : RecyclerView.Adapter<ArticleCollectionPagingGalleryHolder>() {

    private val items: MutableList<ArticleContents> = ArrayList()

    fun addItems(list: List<ArticleContents>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleCollectionPagingGalleryHolder {
        val binding = ActivityArticleDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ArticleCollectionPagingGalleryHolder(binding)
    }

    override fun onBindViewHolder(holder: ArticleCollectionPagingGalleryHolder, position: Int) {
        holder.bindViewHolder(items[position], viewModel)
    }

    override fun getItemCount() = items.size
}
