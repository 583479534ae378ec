/*
 * Renders one embedded asset reference inside an article as a tappable row, with an icon and a
 * formatted label chosen by asset type and colours taken from CustomizationConfig. Binding first
 * applies the current text size and then fills the row. It then wires a click handler that either
 * loads the child article through the view model and opens its url in a web view, or hands the
 * asset to openAsset. Last, it registers an observer on the view model's textSize, so later size
 * changes re-run updateTextSize.
 */
package com.callavia.android.articledetail.viewholders

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.articledetail.ArticleDetailViewModel
import com.callavia.android.articledetail.model.ArticleContents
import com.callavia.android.base.ExternalWebViewActivity
import com.callavia.android.databinding.ArticleAssetBoxBinding
import com.callavia.android.db.Prefs
import com.callavia.android.utilities.activity
import com.callavia.android.utilities.openAsset

class ArticleAssetBoxHolder(val binding: ArticleAssetBoxBinding) : RecyclerView.ViewHolder(binding.root), ArticleContentViewHolder {
    /**
     * Kept as one instance per holder so it can be removed and re-added on every bind; it ignores
     * the emitted value and rereads Prefs instead.
     */
    private val textSizeObserver = Observer<Any?> { updateTextSize() }
    override fun bindViewHolder(contents: ArticleContents, viewModel: ArticleDetailViewModel) {
        updateTextSize()

        binding.root.setBackgroundColor(CustomizationConfig.articleEmbeddedBgColor)
        binding.tvTitle.setTextColor(CustomizationConfig.articleEmbeddedTextColor)
        binding.ivIcon.setColorFilter(CustomizationConfig.articleEmbeddedTextColor)

        // Falls back to the body text when the title is empty, so a title of "" with content "Q3
        // results" gives "Q3 results".
        val title = contents.title.ifEmpty { contents.content }
        // Types not listed here set neither the icon nor the label, so those views keep whatever
        // they already show.
        when (contents.assetType) {
            "collection_summary" -> {
                binding.ivIcon.setImageResource(R.drawable.ic_collections_24)
                binding.tvTitle.text = String.format(binding.root.context.getString(R.string.collection_s), title)
            }
            "article" -> {
                binding.ivIcon.setImageResource(R.drawable.doument24dp)
                binding.tvTitle.text = String.format(binding.root.context.getString(R.string.article_s), title)
            }
            "pdf" -> {
                binding.ivIcon.setImageResource(R.drawable.ic_pdf_24)
                binding.tvTitle.text = String.format(binding.root.context.getString(R.string.pdf_s), title)
            }
            "link" -> {
                binding.ivIcon.setImageResource(R.drawable.link24dp)
                binding.tvTitle.text = String.format(binding.root.context.getString(R.string.link_s), title)
            }
            "poll"-> {
                binding.ivIcon.setImageResource(R.drawable.ic_poll24dp)
                binding.tvTitle.text = String.format(binding.root.context.getString(R.string.poll_s), title)
            }
            "table"-> {
                binding.ivIcon.setImageResource(R.drawable.ic_table24dp)
                binding.tvTitle.text = String.format(binding.root.context.getString(R.string.table_s), title)
            }
        }

        binding.root.setOnClickListener {
            // Taps do nothing when the asset id is empty.
            if (contents.assetId.isNotEmpty()) {
                // Every type except article and collection_summary is resolved through the view
                // model first, and the loaded item's url is opened in ExternalWebViewActivity.
                if (contents.assetType != "article" && contents.assetType != "collection_summary") {
                    viewModel.loadChildArticle(contents.assetId, true) {
                        ExternalWebViewActivity.create(binding.root.activity(), it.url)
                    }
                } else {
                    openAsset(binding.root.context, contents.assetId, contents.assetType, "embedded")
                }
            }
        }

        // Removing before observing keeps a single registration per holder when it is rebound,
        // tied to the host activity's lifecycle.
        viewModel.textSize.removeObserver(textSizeObserver)
        viewModel.textSize.observe(binding.root.activity(), textSizeObserver)
    }

    override fun updateTextSize() {
        binding.tvTitle.setTextSize(Prefs.typedValue, Prefs.fontValue)
    }
}
