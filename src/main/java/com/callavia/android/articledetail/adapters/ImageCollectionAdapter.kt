/*
 * Lists the images of an image collection one under the other. Each row has a title, caption,
 * byline, share button and an image; tapping the image reports that row's adapter position to the
 * listener. addItems replaces the whole list and redraws every row. On each bind, caption and
 * byline start hidden; the info icon reveals them over the image and the overlay hides them again.
 * Colours and text sizes are read from CustomizationConfig and Prefs on every bind, so a rebind
 * picks up changed settings.
 */
package com.callavia.android.articledetail.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.articledetail.model.Article
import com.callavia.android.databinding.ItemCollectionImageBinding
import com.callavia.android.db.Prefs
import com.callavia.android.utilities.setClickableHtml
import com.callavia.android.utilities.share

/**
 * The images of an image collection, one under the other; a tap opens the image at that index.
 */
class ImageCollectionAdapter(private val listener: (index: Int) -> Unit) : RecyclerView.Adapter<ImageCollectionAdapter.ImageHolder>() {

    /**
     * Only addItems changes this list, so positions always match the list last passed in.
     */
    private val items: MutableList<Article> = ArrayList()

    class ImageHolder(val binding: ItemCollectionImageBinding) : RecyclerView.ViewHolder(binding.root)

    /** Shows [list], the children loaded so far, in their collection order. */
    fun addItems(list: List<Article>) {
        // [list] holds every child loaded so far, so the old contents are cleared first; appending
        // instead would show the earlier children twice.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        val binding = ItemCollectionImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageHolder(binding)
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val article = items[position]
        with(holder.binding) {
            root.setBackgroundColor(CustomizationConfig.collectionBgColor)
            tvTitle.setTextColor(CustomizationConfig.collectionTextColor)
            tvTitle.setTextSize(Prefs.typedValue, Prefs.getFontValue(16))
            tvContent.setTextSize(Prefs.typedValue, Prefs.getFontValue(14))
            tvByline.setTextSize(Prefs.typedValue, Prefs.getFontValue(10))
            ibShare.setColorFilter(CustomizationConfig.collectionTextColor)

            tvTitle.text = article.title
            // The title is hidden when it is empty or when the article asks for headlines to be
            // hidden.
            tvTitle.visibility = if (article.title.isNotEmpty() && !article.hideHeadlines) View.VISIBLE else View.GONE
            tvContent.text = article.contentAsHtml
            tvByline.setClickableHtml(article.byline)

            // The preview image comes first, with the resource URL as fallback; when both are
            // empty, no image load is started.
            val image = article.previewImage.ifEmpty { article.resourceUrl }
            if (image.isNotEmpty()) {
                Picasso.get().load(image)
                    .placeholder(R.drawable.default_image)
                    .into(ivThumb)
            }

            // Caption and byline are shown over the image on demand
            showCaption(holder, false)
            // This runs after showCaption(false), which made the info icon visible, so it sets the
            // final state: hidden when details are hidden, or when there is neither caption text
            // nor a byline.
            ivInfo.visibility = if (article.hideDetails || (tvContent.text.isEmpty() && article.byline.isEmpty())) View.GONE else View.VISIBLE
            ivInfo.setOnClickListener { showCaption(holder, true) }
            vPlaceholder.setOnClickListener { showCaption(holder, false) }

            ibShare.setOnClickListener { article.share(root.context) }
            // The position is read when the tap happens, not at bind time, so it stays right after
            // rows move; it is NO_POSITION (-1) while the row is being removed.
            ivThumb.setOnClickListener { listener(holder.absoluteAdapterPosition) }
        }
    }

    /**
     * Switches between the bare image and the image under a dark overlay with caption and byline;
     * the info icon shows only while the caption is hidden.
     */
    private fun showCaption(holder: ImageHolder, show: Boolean) {
        with(holder.binding) {
            vPlaceholder.setBackgroundColor(if (show) ContextCompat.getColor(root.context, R.color.black_transparent_35) else Color.TRANSPARENT)
            vPlaceholder.visibility = if (show) View.VISIBLE else View.GONE
            ivInfo.visibility = if (show) View.GONE else View.VISIBLE
            tvContent.visibility = if (show) View.VISIBLE else View.GONE
            tvByline.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun getItemCount() = items.size
}
