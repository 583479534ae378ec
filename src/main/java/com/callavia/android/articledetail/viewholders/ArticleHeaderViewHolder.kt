/*
 * Fills the header row of an article detail list: title, byline, date and section flags from the
 * view model's moreArticle, an optional grid toggle for image collections, an optional banner ad
 * and a child cover. bindViewHolder sets text sizes, colors and visibility, fills the content,
 * then registers textSizeObserver on the view model's textSize, tied to the hosting activity. Any
 * later textSize emission reruns updateTextSize, which reads sizes from Prefs and also resizes
 * childCover.
 */
package com.callavia.android.articledetail.viewholders

import android.content.res.ColorStateList
import android.view.View
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.formats.AdManagerAdViewOptions
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.MonetizationConfig
import com.callavia.android.articledetail.ArticleDetailViewModel
import com.callavia.android.articledetail.model.ArticleContents
import com.callavia.android.databinding.ArticleAssetHeaderBinding
import com.callavia.android.db.Prefs
import com.callavia.android.utilities.activity
import com.callavia.android.utilities.adRequest
import com.callavia.android.utilities.setClickableHtml

class ArticleHeaderViewHolder(val binding: ArticleAssetHeaderBinding) : RecyclerView.ViewHolder(binding.root), ArticleContentViewHolder {
    /**
     * Kept as a single instance so bindViewHolder can remove it before observing again; the value
     * is ignored because sizes are always reread from Prefs.
     */
    private val textSizeObserver = Observer<Any?> { updateTextSize() }

    override fun bindViewHolder(contents: ArticleContents, viewModel: ArticleDetailViewModel) = with(binding) {
        updateTextSize()

        // coloring
        tvTitle.setTextColor(viewModel.mainTextColor)
        tvByline.setTextColor(viewModel.mainTextColor)
        tvDate.setTextColor(viewModel.mainTextColor)
        tvSection.setTextColor(viewModel.mainTextColor)

        // The grid button appears only for image collections, and a tap calls toggleShowingGrid on
        // the shared view model.
        if (viewModel.isImageCollection) {
            ivGrid.visibility = View.VISIBLE
            ivGrid.setColorFilter(CustomizationConfig.collectionGridButtonIconColor)
            ivGrid.backgroundTintList = ColorStateList.valueOf(CustomizationConfig.collectionGridButtonBgColor)
            ivGrid.setOnClickListener { viewModel.toggleShowingGrid() }
        } else {
            ivGrid.visibility = View.GONE
        }

        // An empty ad unit string turns the header ad off and collapses its container.
        if (MonetizationConfig.articleHeaderAdUnit.isNotEmpty()) {
            adViewHeader.visibility =  View.VISIBLE
            // Ads are requested only while the container is empty, so rebinding a holder that
            // already shows an ad adds no second ad view; the loaded AdManagerAdView is added in
            // the callback.
            if (adViewHeader.children.toList().isEmpty()) {
                AdLoader.Builder(binding.root.context, MonetizationConfig.articleHeaderAdUnit)
                    .forAdManagerAdView(
                        { ad: AdManagerAdView -> adViewHeader.addView(ad) },
                        AdSize.BANNER, AdSize(300, 100), AdSize(300, 50), AdSize(320, 100)
                    )
                    .withAdManagerAdViewOptions(
                        AdManagerAdViewOptions
                            .Builder()
                            .build()
                    )
                    .build()
                    .loadAd(adRequest)
            }
        } else {
            adViewHeader.visibility =  View.GONE
        }

        // When moreArticle is null, the text views keep whatever they showed before.
        viewModel.moreArticle?.let {
            tvTitle.setClickableHtml(it.title)
            tvDate.text = it.headerTimestamp
            tvByline.setClickableHtml(it.byline)
            tvByline.isVisible = it.byline.isNotEmpty()
            tvSection.text = it.flagsString
            // Section flags show only when the config does not hide them and the string is not
            // empty.
            tvSection.isVisible = !CustomizationConfig.hideArticleAssetFlags() && it.flagsString.isNotEmpty()
            divider.isVisible = it.isMixedMode
            // Video and image articles show their own id in the cover, and a non-collection parent
            // with exactly one child shows that child; in any other case childCover visibility is
            // left as it was.
            if (it.type == "video" || it.type == "image") {
                binding.childCover.visibility = View.VISIBLE
                binding.childCover.setData(viewModel, it.id)
            } else if (it.children.size == 1 && !it.isImageCollection) {
                // if we're a parent with only a single child, treat it like the
                //  single child view
                binding.childCover.visibility = View.VISIBLE
                binding.childCover.setData(viewModel, it.children[0].id)
            }
        }

        // Removing first lets every bind register the same observer on this textSize again, tied
        // to the current activity's lifecycle.
        viewModel.textSize.removeObserver(textSizeObserver)
        viewModel.textSize.observe(binding.root.activity(), textSizeObserver)
    }

    /**
     * Base sizes of 24 for the title, 16 for byline and date and 14 for the section go through
     * Prefs.getFontValue, in the unit given by Prefs.typedValue.
     */
    override fun updateTextSize() = with(binding) {
        tvTitle.setTextSize(Prefs.typedValue, Prefs.getFontValue(24))
        tvByline.setTextSize(Prefs.typedValue, Prefs.getFontValue(16))
        tvDate.setTextSize(Prefs.typedValue, Prefs.getFontValue(16))
        tvSection.setTextSize(Prefs.typedValue, Prefs.getFontValue(14))
        childCover.updateTextSize()
    }
}
