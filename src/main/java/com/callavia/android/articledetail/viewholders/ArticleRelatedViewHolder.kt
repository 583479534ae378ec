/*
 * Renders an embedded related-article block: a title and HTML content with clickable links,
 * coloured from the customization config. On bind, the current text size is applied first, then
 * the views are styled and filled. An observer is then re-registered on the view model's text
 * size, so later changes resize both text views.
 */
package com.callavia.android.articledetail.viewholders

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.articledetail.ArticleDetailViewModel
import com.callavia.android.articledetail.model.ArticleContents
import com.callavia.android.databinding.ArticleAssetRelatedBinding
import com.callavia.android.db.Prefs
import com.callavia.android.utilities.activity
import com.callavia.android.utilities.setClickableHtml

class ArticleRelatedViewHolder(val binding: ArticleAssetRelatedBinding) : RecyclerView.ViewHolder(binding.root), ArticleContentViewHolder {
    private val textSizeObserver = Observer<Any?> { updateTextSize() }
    override fun bindViewHolder(contents: ArticleContents, viewModel: ArticleDetailViewModel) {
        updateTextSize()
        with (binding) {
            tvTitle.setTextColor(CustomizationConfig.articleEmbeddedTextColor)
            root.setBackgroundColor(CustomizationConfig.articleEmbeddedBgColor)
            tvContent.setTextColor(CustomizationConfig.articleEmbeddedTextColor)
            // The link colour is set before the HTML is applied, so the links created by
            // setClickableHtml use it.
            tvContent.setLinkTextColor(CustomizationConfig.articleLinkColor)
            tvContent.setClickableHtml(contents.content)
            tvTitle.text = contents.title
        }
        // Detaching first keeps a rebound holder from observing the same LiveData twice.
        viewModel.textSize.removeObserver(textSizeObserver)
        viewModel.textSize.observe(binding.root.activity(), textSizeObserver)
    }

    override fun updateTextSize() {
        with(binding) {
            // The title passes 18 to Prefs.getFontValue, while the content uses its default.
            tvTitle.setTextSize(Prefs.getTypedValue(), Prefs.getFontValue(18))
            tvContent.setTextSize(Prefs.getTypedValue(), Prefs.getFontValue())

        }
    }


}
