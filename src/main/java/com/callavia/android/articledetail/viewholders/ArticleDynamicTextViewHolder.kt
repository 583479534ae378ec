/*
 * Binds one text block of a dynamic article. The block shows contents.content as clickable HTML in
 * the collection text colour, and uses the byline text in its place when content is empty. A
 * divider is shown when the byline is "last". Font sizes are applied on bind and reapplied
 * whenever the view model's textSize emits.
 */
package com.callavia.android.articledetail.viewholders

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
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

class ArticleDynamicTextViewHolder(val binding: ArticleAssetTextBinding) : RecyclerView.ViewHolder(binding.root), ArticleContentViewHolder {

    private val textSizeObserver = Observer<Any?> { updateTextSize() }

    override fun bindViewHolder(contents: ArticleContents, viewModel: ArticleDetailViewModel) {
        binding.run {
            updateTextSize()

            tvTitle.setTextColor(CustomizationConfig.collectionTextColor)
            tvContent.setLinkTextColor(CustomizationConfig.collectionTextColor)
            tvContent.setTextColor(CustomizationConfig.collectionTextColor)
            tvContent.visibility = View.VISIBLE
            val value: CharSequence = contents.content
            // For example, empty content with byline "By staff" displays "By staff", and non-empty
            // content is shown as it is.
            tvContent.setClickableHtml(if (value.isEmpty()) contents.byline else value.toString())

            // Removing before observing keeps this holder registered at most once when it is
            // rebound.
            viewModel.textSize.removeObserver(textSizeObserver)
            viewModel.textSize.observe(root.activity(), textSizeObserver)
            // The byline doubles as a marker here, and only the exact value "last" shows the
            // divider.
            divider.visibility = if (contents.byline == "last") View.VISIBLE
            else View.GONE
            val drawable: Drawable = GradientDrawable().apply { mutate(); setColor(CustomizationConfig.collectionTextColor) }
            divider.background = drawable
        }
    }

    /**
     * The title uses base size 18, and the content uses getFontValue's default.
     */
    override fun updateTextSize() {
        binding.run {
            val typedValue = Prefs.typedValue
            tvTitle.setTextSize(typedValue, Prefs.getFontValue(18))
            tvContent.setTextSize(typedValue, Prefs.getFontValue())
        }
    }
}
