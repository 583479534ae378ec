/*
 * Renders an embedded image asset in the article detail list. It themes the item, loads the image
 * with Picasso when a URL is present, and shows the caption and byline only when content text
 * exists. It then asks the view model for the child article so it can fill in the byline and make
 * the item open a single-image dialog. Text sizes come from Prefs and are applied again whenever
 * the view model's textSize LiveData emits.
 */
package com.callavia.android.articledetail.viewholders

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.articledetail.ArticleDetailViewModel
import com.callavia.android.articledetail.elements.ImageCollectionDialog
import com.callavia.android.articledetail.model.ArticleContents
import com.callavia.android.databinding.ArticleAssetImageBinding
import com.callavia.android.db.Prefs
import com.callavia.android.utilities.activity
import com.callavia.android.utilities.removeNewLineFromString
import com.callavia.android.utilities.setClickableHtml

class ArticleImageViewHolder(val binding: ArticleAssetImageBinding): RecyclerView.ViewHolder(binding.root), ArticleContentViewHolder {
    /**
     * This is kept as one instance per holder so removeObserver can match it on a rebind; a new
     * lambda on each bind could not be removed, and observers would pile up.
     */
    private val textSizeObserver = Observer<Any?> { updateTextSize() }
    override fun bindViewHolder(contents: ArticleContents, viewModel: ArticleDetailViewModel) {

        updateTextSize()
        binding.tvByline.setTextColor(CustomizationConfig.articleEmbeddedTextColor)
        itemView.setBackgroundColor(CustomizationConfig.articleEmbeddedBgColor)
        binding.tvContent.setTextColor(CustomizationConfig.articleEmbeddedTextColor)
        binding.tvContent.setLinkTextColor(CustomizationConfig.articleEmbeddedTextColor)
        // When the URL is empty Picasso is not called, and ivImage is left as it was.
        if (contents.resourceUrl.isNotEmpty()){
            Picasso.get().load(contents.resourceUrl).into(binding.ivImage)
        }
        binding.tvContent.visibility = if (contents.content.isNotEmpty()) View.VISIBLE else View.GONE
        // The byline is hidden together with the content here, but the child-article callback
        // below can make it visible again when that article has a byline.
        binding.tvByline.visibility = if (contents.content.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tvContent.setClickableHtml(contents.content)
        // The result is handled inside runOnUiThread because it touches views. The click listener
        // is attached only once the child article arrives.
        viewModel.loadChildArticle(contents.assetId) { article->
            itemView.activity().runOnUiThread {
                if (article.byline.isNotEmpty()){
                    // This writes the byline back into the shared contents model, not only into
                    // the view.
                    contents.byline = article.byline
                    binding.tvByline.visibility = View.VISIBLE
                    binding.tvByline.text = removeNewLineFromString(contents.byline)
                }
                itemView.setOnClickListener {
                    ImageCollectionDialog.showSingleImage(itemView.activity().supportFragmentManager, article = article)
                }
            }
        }

        // Removing before observing keeps this holder's observer registered at most once, however
        // many times it is rebound.
        viewModel.textSize.removeObserver(textSizeObserver)
        viewModel.textSize.observe(binding.root.activity(), textSizeObserver)
    }

    override fun updateTextSize(){
        // The unit comes from getTypedValue and the size from getFontValue, with 12 for the
        // content and 10 for the byline.
        binding.tvContent.setTextSize(Prefs.getTypedValue(), Prefs.getFontValue(12))
        binding.tvByline.setTextSize(Prefs.getTypedValue(), Prefs.getFontValue(10))
    }
}
