/*
 * Shows the article's authors as a horizontal list under a label whose wording depends on how many
 * authors there are. The data comes from viewModel.moreArticle rather than from the bound
 * contents. The holder observes the view model's textSize, so the label resizes and the author
 * list is redrawn whenever the size changes.
 */
package com.callavia.android.articledetail.viewholders

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.articledetail.ArticleDetailViewModel
import com.callavia.android.articledetail.adapters.AuthorAdapter
import com.callavia.android.articledetail.model.ArticleContents
import com.callavia.android.databinding.ArticleAssetAuthorsBinding
import com.callavia.android.db.Prefs
import com.callavia.android.utilities.activity

class ArticleAuthorsViewHolder(val binding: ArticleAssetAuthorsBinding) : RecyclerView.ViewHolder(binding.root), ArticleContentViewHolder {
    private val textSizeObserver = Observer<Any?> { updateTextSize() }
    /**
     * Stays null until moreArticle is available; updateTextSize uses it to redraw the author
     * items.
     */
    var adapter: AuthorAdapter? = null

    override fun bindViewHolder(contents: ArticleContents, viewModel: ArticleDetailViewModel) {
        updateTextSize()

        binding.labelAuthors.setTextColor(CustomizationConfig.articleTextColor)
        binding.rvAuthors.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        // When moreArticle is null, no adapter is attached and the label keeps its current text.
        viewModel.moreArticle?.let {
            adapter = AuthorAdapter(it.authors)
            // One author selects follow_author, and two or more select follow_authors.
            binding.labelAuthors.text = binding.root.context.getString(if (it.authors.size > 1) R.string.follow_authors else R.string.follow_author)
            binding.rvAuthors.adapter = adapter
        }
        viewModel.textSize.removeObserver(textSizeObserver)
        viewModel.textSize.observe(binding.root.activity(), textSizeObserver)
    }

    override fun updateTextSize() {
        binding.labelAuthors.setTextSize(Prefs.typedValue, Prefs.getFontValue(22))
        adapter?.notifyDataSetChanged()
    }
}
