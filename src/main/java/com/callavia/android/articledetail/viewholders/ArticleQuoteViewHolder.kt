/*
 * Renders a quote asset. It tints the container and quote icon, colors the title and body with the
 * article text color and the links with the link color, and sets the body as clickable HTML. Sizes
 * are applied on each bind and again whenever the view model's textSize emits.
 */
package com.callavia.android.articledetail.viewholders

import android.content.res.ColorStateList
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.articledetail.ArticleDetailViewModel
import com.callavia.android.articledetail.model.ArticleContents
import com.callavia.android.databinding.ArticleAssetQuoteBinding
import com.callavia.android.db.Prefs
import com.callavia.android.utilities.activity
import com.callavia.android.utilities.setClickableHtml

class ArticleQuoteViewHolder(val binding: ArticleAssetQuoteBinding): RecyclerView.ViewHolder(binding.root), ArticleContentViewHolder {
    /**
     * A single stored instance lets removeObserver find it on the next bind, so observers do not
     * pile up.
     */
    private val textSizeObserver = Observer<Any?> { updateTextSize() }

    override fun bindViewHolder(contents: ArticleContents, viewModel: ArticleDetailViewModel) {
        updateTextSize()
        // ColorStateList.valueOf applies the one color to every view state.
        binding.clMain.backgroundTintList = ColorStateList.valueOf(CustomizationConfig.articleTextColor)
        binding.ivQuote.setColorFilter(CustomizationConfig.articleTextColor)
        binding.tvTitle.setTextColor(CustomizationConfig.articleTextColor)
        binding.tvContent.setTextColor(CustomizationConfig.articleTextColor)
        binding.tvContent.setLinkTextColor(CustomizationConfig.articleLinkColor)
        binding.tvContent.setClickableHtml(contents.content)
        binding.tvTitle.text = contents.title

        // Removing before observing leaves at most one registration per holder across rebinds.
        viewModel.textSize.removeObserver(textSizeObserver)
        viewModel.textSize.observe(binding.root.activity(), textSizeObserver)

    }

    override fun updateTextSize(){
        binding.tvTitle.setTextSize(Prefs.getTypedValue(), Prefs.getFontValue(18))
        // The content uses getFontValue's default argument, while the title uses 18.
        binding.tvContent.setTextSize(Prefs.getTypedValue(), Prefs.getFontValue())
    }
}
