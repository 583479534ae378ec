/*
 * Shows the images of an image collection as tappable thumbnail cards, styled from
 * CustomizationConfig. Each tap passes the card's adapter position to the listener. setItems swaps
 * in a whole new list and redraws every card, so the reported index is a position in the list last
 * set.
 */
package com.callavia.android.articledetail.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.articledetail.model.Article
import com.callavia.android.databinding.ItemGridImageBinding

/**
 * The images of an image collection as a grid of thumbnails; a tap opens the image at that index.
 */
class ImageCollectionGridAdapter(private val listener: (index: Int) -> Unit) : RecyclerView.Adapter<ImageCollectionGridAdapter.GridHolder>() {

    private val items: MutableList<Article> = ArrayList()

    class GridHolder(val binding: ItemGridImageBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The contents are replaced rather than appended, so passing the same list twice adds no
     * duplicates.
     */
    fun setItems(list: List<Article>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridHolder {
        val binding = ItemGridImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GridHolder(binding)
    }

    override fun onBindViewHolder(holder: GridHolder, position: Int) {
        val article = items[position]
        with(holder.binding) {
            mcvMain.setCardBackgroundColor(CustomizationConfig.collectionBgColor)
            mcvMain.strokeColor = CustomizationConfig.collectionCellStrokeColor
            ivThumb.shapeAppearanceModel = CustomizationConfig.getThumbShapeAppearanceModel(root.context, false)

            // The preview image comes first, with the resource URL as fallback; when both are
            // empty, no load is started and the placeholder is not applied either.
            val image = article.previewImage.ifEmpty { article.resourceUrl }
            if (image.isNotEmpty()) {
                Picasso.get().load(image)
                    .placeholder(R.drawable.default_image)
                    .into(ivThumb)
            }
            // The position is read at tap time, so cards inserted before this one after binding
            // don't shift the reported index.
            mcvMain.setOnClickListener { listener(holder.absoluteAdapterPosition) }
        }
    }

    override fun getItemCount() = items.size
}
