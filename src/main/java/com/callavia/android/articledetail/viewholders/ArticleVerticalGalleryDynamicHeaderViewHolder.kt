/*
 * Binds the header of a gallery article, or of one item inside it, into a RecyclerView row,
 * reading the title, date, byline and cover data from the view model's moreArticle. With isChild
 * false the header describes moreArticle itself. With isChild true it shows the item whose id
 * matches the bound asset id. Colours come from CustomizationConfig and font sizes from Prefs, and
 * the holder reapplies the sizes whenever the view model's textSize LiveData emits.
 */
package com.callavia.android.articledetail.viewholders

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.articledetail.ArticleDetailViewModel
import com.callavia.android.articledetail.model.ArticleContents
import com.callavia.android.databinding.ArticleDynamicAssetVerticalGalleryHeaderBinding
import com.callavia.android.db.Prefs
import com.callavia.android.utilities.activity
import com.callavia.android.utilities.setClickableHtml

class ArticleVerticalGalleryDynamicHeaderViewHolder(
    val binding: ArticleDynamicAssetVerticalGalleryHeaderBinding,
    private val isChild: Boolean
) : RecyclerView.ViewHolder(binding.root), ArticleContentViewHolder {
    /**
     * Kept as a single instance so bindViewHolder can remove it before adding it again. The
     * emitted value is ignored and only triggers a fresh read of the sizes from Prefs.
     */
    private val textSizeObserver = Observer<Any?> { updateTextSize() }

    override fun bindViewHolder(contents: ArticleContents, viewModel: ArticleDetailViewModel) {
        updateTextSize()
        binding.tvTitle.setTextColor(CustomizationConfig.getCollectionTextColor())
        binding.tvByline.setTextColor(CustomizationConfig.getCollectionTextColor())
        binding.tvDate.setTextColor(CustomizationConfig.getCollectionTextColor())
        binding.tvSection.setTextColor(CustomizationConfig.getCollectionTextColor())
        // The grid toggle button appears only for image collections, and its click is handed to
        // the view model.
        if (viewModel.isImageCollection) {
            binding.ivGrid.visibility = View.VISIBLE
            binding.ivGrid.setColorFilter(CustomizationConfig.getCollectionGridButtonIconColor())
            binding.ivGrid.backgroundTintList = ColorStateList.valueOf(CustomizationConfig.getCollectionGridButtonBgColor())
            binding.ivGrid.setOnClickListener { viewModel.toggleShowingGrid() }
        } else {
            binding.ivGrid.visibility = View.GONE
        }

        // A child header shows its matching gallery item; otherwise the gallery article itself
        (if (isChild)
            viewModel.moreArticle?.dynamicContentModel?.fullContentModels?.firstOrNull { it.id == contents.assetId }
        else
            viewModel.moreArticle)?.let { child ->
            binding.tvTitle.text = child.title
            binding.tvDate.text = child.headerTimestamp
            binding.tvByline.setClickableHtml(child.byline)
            binding.tvByline.visibility = if (child.byline.isNotEmpty()) View.VISIBLE else View.GONE
            binding.tvSection.text = child.flagsString
            binding.tvSection.visibility = if (child.flagsString.isNotEmpty()) View.VISIBLE else View.GONE
            // Only the top-level header shows the divider, which is painted with a new
            // GradientDrawable filled with the collection text colour.
            binding.divider.visibility = if (!isChild) View.VISIBLE else View.GONE
            val drawable = GradientDrawable()
            drawable.mutate()
            drawable.setColor(CustomizationConfig.getCollectionTextColor())
            binding.divider.background = drawable
            binding.tvCount.setTextColor(CustomizationConfig.getCollectionTextColor())
            // Position counter for items of a vertical gallery. An item at index 2 of
            // fullContentModels, with five shortContentModels, reads 3/5. The 0 fallback is used
            // only when the lookup chain yields null.
            if (isChild && viewModel.moreArticle?.presentation == "vertical_gallery") {
                binding.tvCount.visibility = View.VISIBLE
                val currentIndex = viewModel.moreArticle?.dynamicContentModel?.fullContentModels?.indexOf(child) ?: 0
                val count = viewModel.moreArticle?.dynamicContentModel?.shortContentModels?.size
                binding.tvCount.text = "${currentIndex + 1}/$count"
            } else {
                binding.tvCount.visibility = View.GONE
            }
            // Videos and images pass their own id to the cover. An item with exactly one child
            // that is not an image collection passes that child's id. In any other case the
            // cover's visibility and data keep their earlier state. The cover is visible only in
            // child headers.
            if (child.type == "video" || child.type == "image") {
                binding.childCover.visibility = if (isChild) View.VISIBLE else View.GONE
                binding.childCover.setData(viewModel, child.id)
            } else if (child.children.size == 1 && !child.isImageCollection) {
                binding.childCover.visibility = if (isChild) View.VISIBLE else View.GONE
                binding.childCover.setData(viewModel, child.children[0].id)
            }
        }

        // Removing the observer first stops a rebound holder from registering the same observer
        // twice. The new registration follows the activity's lifecycle.
        viewModel.textSize.removeObserver(textSizeObserver)
        viewModel.textSize.observe(binding.root.activity(), textSizeObserver)
    }

    override fun updateTextSize() {
        // The base sizes 20, 16, 16 and 14 go through Prefs.getFontValue, using the unit from
        // Prefs.getTypedValue. The cover then refreshes its own text.
        binding.tvTitle.setTextSize(Prefs.getTypedValue(), Prefs.getFontValue(20))
        binding.tvByline.setTextSize(Prefs.getTypedValue(), Prefs.getFontValue(16))
        binding.tvDate.setTextSize(Prefs.getTypedValue(), Prefs.getFontValue(16))
        binding.tvSection.setTextSize(Prefs.getTypedValue(), Prefs.getFontValue(14))
        binding.childCover.updateTextSize()
    }
}
