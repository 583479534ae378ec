/*
 * Binds one collection item as a headline card with a thumbnail. Colors and the thumbnail shape
 * come from CustomizationConfig. Share, save, source and date views are hidden. The image loads
 * through Picasso from resourceUrl. Tapping opens the asset by its id and assetType in embedded
 * mode.
 */
package com.callavia.android.articledetail.viewholders

import android.content.res.ColorStateList
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.articledetail.ArticleDetailViewModel
import com.callavia.android.articledetail.model.ArticleContents
import com.callavia.android.databinding.CardHeadlineWithPreviewBinding
import com.callavia.android.utilities.openAsset
import com.squareup.picasso.Picasso

class ArticleCollectionThumbHolder(val binding: CardHeadlineWithPreviewBinding) :
        RecyclerView.ViewHolder(binding.root), ArticleContentViewHolder {

    /**
     * Left empty, so text size updates do not change this card.
     */
    override fun updateTextSize() {
    }

    override fun bindViewHolder(contents: ArticleContents, viewModel: ArticleDetailViewModel) {
        binding.root.apply {
            backgroundTintList = ColorStateList.valueOf(CustomizationConfig.blockBackgroundColor)
        }

        binding.imageView.apply {
            // The thumbnail takes the shape model from CustomizationConfig, called here with true.
            shapeAppearanceModel = CustomizationConfig.getThumbShapeAppearanceModel(binding.root.context, true)
        }

        binding.playIconImageView.setBackgroundColor(CustomizationConfig.blockAccentColor)
        binding.titleTextView.setTextColor(CustomizationConfig.blockTextColor)
        binding.shareButton.visibility = View.GONE
        binding.saveButton.visibility = View.GONE

        binding.titleTextView.text = contents.title

        // A blank resourceUrl skips the load, so a recycled card keeps its previous image.
        if (contents.resourceUrl.isNotBlank()) {
            Picasso.get().load(contents.resourceUrl).into(binding.imageView)
        }

        binding.sourceTextView.visibility = View.GONE
        binding.dateTextView.visibility = View.GONE

        binding.root.setOnClickListener {
            openAsset(binding.root.context, contents.assetId, contents.assetType, "embedded")
        }
    }
}
