/*
 * Draws an embedded collection item as a preview card: a rounded, stroked background coloured from
 * CustomizationConfig, a thumbnail with inset margins, a title, a byline, and visible share and
 * save buttons. Tapping the card hands the asset id and type to openAsset with the embedded
 * source. Unlike the other article holders it registers no text-size observer, so updateTextSize
 * does nothing.
 */
package com.callavia.android.articledetail.viewholders

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.articledetail.ArticleDetailViewModel
import com.callavia.android.articledetail.model.ArticleContents
import com.callavia.android.databinding.CardHeadlineWithPreviewBinding
import com.callavia.android.utilities.dpToPx
import com.callavia.android.utilities.openAsset

class ArticleCollectionNoneHolder(val binding: CardHeadlineWithPreviewBinding) : RecyclerView.ViewHolder(binding.root), ArticleContentViewHolder {
    override fun bindViewHolder(contents: ArticleContents, viewModel: ArticleDetailViewModel) {
        val parent = binding.imageView.parent as View
        // Reuses the parent's background if it is a GradientDrawable and otherwise builds a new
        // one; mutate keeps the colour and stroke changes from reaching other views that share the
        // same drawable state.
        val bg = (parent.background as? GradientDrawable)?: GradientDrawable()
        bg.mutate()
        bg.setColor(CustomizationConfig.collectionBgColor)
        bg.cornerRadius = 4f
        bg.setStroke(2, CustomizationConfig.collectionCellStrokeColor)

        parent.background = bg
        binding.imageView.shapeAppearanceModel = CustomizationConfig.getThumbShapeAppearanceModel(binding.root.context, true)
        val params = binding.imageView.layoutParams as ConstraintLayout.LayoutParams
        // The 4 dp margin is converted to pixels for the current screen density and then applied
        // on all four sides.
        val margin = dpToPx(4f, binding.root.context)
        params.setMargins(margin, margin, margin, margin)
        binding.imageView.layoutParams = params
        binding.playIconImageView.setBackgroundColor(CustomizationConfig.collectionCellFillColor)
        binding.titleTextView.setTextColor(CustomizationConfig.collectionTextColor)
        binding.shareButton.visibility = View.VISIBLE
        binding.saveButton.visibility = View.VISIBLE
        binding.titleTextView.text = contents.title
        // Picasso is asked to load only when the url has non-whitespace characters.
        if (contents.resourceUrl.isNotBlank()) {
            Picasso.get().load(contents.resourceUrl).into(binding.imageView)
        }
        binding.sourceTextView.visibility = View.GONE
        binding.dateTextView.visibility = View.VISIBLE
        binding.dateTextView.text = contents.byline
        binding.dateTextView.setTextColor(CustomizationConfig.collectionTextColor)
        binding.root.setOnClickListener {
            openAsset(binding.root.context, contents.assetId, contents.assetType, "embedded")
        }
    }

    override fun updateTextSize() {

    }
}
