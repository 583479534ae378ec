/*
 * Renders one text block that shows either the title or the HTML content, never both. It sets
 * colors and text on bind, then re-registers a single observer so updateTextSize reruns when the
 * view model's text size changes.
 */
package com.callavia.android.articledetail.viewholders

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.articledetail.ArticleDetailViewModel
import com.callavia.android.articledetail.model.ArticleContents
import com.callavia.android.databinding.ArticleAssetTextBinding
import com.callavia.android.db.Prefs
import com.callavia.android.utilities.activity
import com.callavia.android.utilities.setClickableHtml

class ArticleTextViewHolder(val binding: ArticleAssetTextBinding) : RecyclerView.ViewHolder(binding.root), ArticleContentViewHolder {
    private val textSizeObserver = Observer<Any?> { updateTextSize() }

    override fun bindViewHolder(contents: ArticleContents, viewModel: ArticleDetailViewModel) {

        with(binding) {
            updateTextSize()
            tvTitle.setTextColor(viewModel.mainTextColor)
            tvContent.setLinkTextColor(CustomizationConfig.articleLinkColor)
            tvContent.setTextColor(viewModel.mainTextColor)

            // Title and content are exclusive. A non-empty title hides the content, and an empty
            // title shows the content instead.
            tvTitle.visibility = if (contents.title.isNotEmpty()) View.VISIBLE else View.GONE
            tvContent.visibility = if (contents.title.isEmpty()) View.VISIBLE else View.GONE
            tvTitle.text = contents.title
            // Falls back to the byline when content is empty. The text is set even while the view
            // is hidden.
            tvContent.setClickableHtml(if (contents.content.isEmpty()) contents.byline else contents.content)

            // Removing first keeps a rebind from registering the same observer twice.
            viewModel.textSize.removeObserver(textSizeObserver)
            viewModel.textSize.observe(binding.root.activity(), textSizeObserver)
        }
    }

    override fun updateTextSize() {
        with(binding) {
            tvTitle.setTextSize(Prefs.typedValue, Prefs.getFontValue(18))
            // Content uses getFontValue's default argument, while the title passes 18 explicitly.
            tvContent.setTextSize(Prefs.typedValue, Prefs.getFontValue())
        }
    }
}
