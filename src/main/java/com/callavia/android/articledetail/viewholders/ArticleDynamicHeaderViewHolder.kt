/*
 * Binds the header row of a dynamic article in the article detail list. The row takes its colours
 * from CustomizationConfig and its text from one article model. That model is the view model's
 * moreArticle for a top-level header, or the matching child model when isChild is set. Depending
 * on the model, the row also shows a grid toggle, a vertical gallery counter, paging arrows and a
 * child cover. Font sizes are applied on every bind and again each time the view model's textSize
 * emits.
 */
package com.callavia.android.articledetail.viewholders

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.articledetail.ArticleDetailViewModel
import com.callavia.android.articledetail.elements.ArticleChildView
import com.callavia.android.articledetail.model.ArticleContents
import com.callavia.android.databinding.ArticleDynamicAssetHeaderBinding
import com.callavia.android.db.Prefs
import com.callavia.android.utilities.activity
import com.callavia.android.utilities.setClickableHtml

class ArticleDynamicHeaderViewHolder(
    val binding: ArticleDynamicAssetHeaderBinding,
    private val isChild: Boolean
) : RecyclerView.ViewHolder(binding.root), ArticleContentViewHolder {

    /**
     * A single observer instance, so each bind can remove the registration made by an earlier bind
     * before adding it again.
     */
    private val textSizeObserver = Observer<Any?> { updateTextSize() }

    override fun bindViewHolder(contents: ArticleContents, viewModel: ArticleDetailViewModel) {
        binding.run {
            updateTextSize()
            root.setBackgroundColor(CustomizationConfig.collectionBgColor)
            tvTitle.setTextColor(CustomizationConfig.collectionTextColor)
            tvByline.setTextColor(CustomizationConfig.collectionTextColor)
            tvDate.setTextColor(CustomizationConfig.collectionTextColor)
            tvSection.setTextColor(CustomizationConfig.collectionTextColor)

            if (viewModel.isImageCollection) {
                ivGrid.visibility = View.VISIBLE
                ivGrid.setColorFilter(CustomizationConfig.collectionGridButtonIconColor)
                ivGrid.backgroundTintList =
                    ColorStateList.valueOf(CustomizationConfig.collectionGridButtonBgColor)
                ivGrid.setOnClickListener { viewModel.toggleShowingGrid() }
            } else {
                ivGrid.visibility = View.GONE
            }

            // For a child row, the model is the first full content model whose id equals
            // contents.assetId. If there is no match, or the chain is null, article is null and
            // the whole block below is skipped.
            val article = if (isChild) {
                viewModel.moreArticle?.dynamicContentModel?.fullContentModels?.firstOrNull { it.id == contents.assetId }
            } else {
                viewModel.moreArticle
            }
            article?.let { obj ->
                tvTitle.setClickableHtml(obj.title)
                tvDate.text = obj.headerTimestamp
                tvByline.setClickableHtml(obj.byline)
                tvByline.visibility = if (obj.byline.isNotEmpty()) View.VISIBLE else View.GONE
                tvSection.text = obj.flagsString
                tvSection.visibility = if (obj.flagsString.isNotEmpty()) View.VISIBLE else View.GONE

                // The divider is shown only on the top-level header and takes the text colour
                // through a new GradientDrawable on each bind.
                divider.visibility = if (!isChild) View.VISIBLE else View.GONE
                val drawable: Drawable = GradientDrawable().apply {
                    mutate()
                    setColor(CustomizationConfig.collectionTextColor)
                }
                divider.background = drawable

                tvCount.setTextColor(CustomizationConfig.collectionTextColor)
                // The counter is the one-based position of obj among the full content models over
                // the number of short content models. For example, index 2 with 5 short models
                // shows "3/5".
                if (isChild && viewModel.moreArticle?.presentation == "vertical_gallery") {
                    tvCount.visibility = View.VISIBLE
                    tvCount.text = "${(viewModel.moreArticle?.dynamicContentModel?.fullContentModels?.indexOf(obj) ?:0)+1}/${viewModel.moreArticle?.dynamicContentModel?.shortContentModels?.size}"
                } else {
                    tvCount.visibility = View.GONE
                }

                // The pager appears only on a top-level paging gallery. selectedFullItem is
                // zero-based, so 0 with 4 short models reads "1/4". Next calls
                // switchDynamicAsset(true) and previous calls switchDynamicAsset(false).
                if (!isChild && obj.presentation == "paging_gallery") {
                    lPager.visibility = View.VISIBLE
                    ivNext.setColorFilter(CustomizationConfig.collectionTextColor)
                    ivPrevious.setColorFilter(CustomizationConfig.collectionTextColor)
                    tvArticleCount.setTextColor(CustomizationConfig.collectionTextColor)
                    tvArticleCount.text = "${(obj.dynamicContentModel?.selectedFullItem ?: 0)+1}/${obj.dynamicContentModel?.shortContentModels?.size}"
                    ivNext.setOnClickListener { viewModel.switchDynamicAsset(true) }
                    ivPrevious.setOnClickListener { viewModel.switchDynamicAsset(false) }
                } else {
                    lPager.visibility = View.GONE
                }

                // A video or image shows its own id in the cover. Any other type uses its only
                // child, and only when it has exactly one child and is not an image collection. In
                // every other case the cover is left untouched, and it is visible only on child
                // rows.
                if (obj.type == "video" || obj.type == "image") {
                    childCover.visibility = if (isChild) View.VISIBLE else View.GONE
                    childCover.setData(viewModel, obj.id)
                }
                else{
                    if(obj.children.size == 1 && !obj.isImageCollection) {
                        childCover.visibility = if (isChild) View.VISIBLE else View.GONE
                        childCover.setData(viewModel, obj.children.first().id)
                    }
                }
            }
            // Removing before observing keeps this holder registered at most once when it is
            // rebound. The observer is tied to the lifecycle of the activity that hosts the row.
            viewModel.textSize.removeObserver(textSizeObserver)
            viewModel.textSize.observe(root.activity(), textSizeObserver)
        }
    }

    /**
     * Base sizes of 24, 16, 16 and 14 are scaled through Prefs.getFontValue in the unit from
     * Prefs.typedValue, and childCover rescales its own text too.
     */
    override fun updateTextSize() {
        binding.run {
            val typedValue = Prefs.typedValue
            tvTitle.setTextSize(typedValue, Prefs.getFontValue(24))
            tvByline.setTextSize(typedValue, Prefs.getFontValue(16))
            tvDate.setTextSize(typedValue, Prefs.getFontValue(16))
            tvSection.setTextSize(typedValue, Prefs.getFontValue(14))
            childCover.updateTextSize()
        }
    }
}
