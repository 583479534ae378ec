/*
 * Renders the related-content block of an article detail list: a styled header above a nested
 * vertical list of search items that the view model loads. On bind, the header takes its colours
 * and accent bar from the customization config. The view model is then asked for related items,
 * and on the UI thread a new adapter is installed and the whole block is hidden if the list is
 * empty. Each row shows a title, timestamp, thumbnail, share and bookmark buttons, and opens the
 * asset when tapped. Changes to the view model's text size resize the header and rebind every row.
 */
package com.callavia.android.articledetail.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.articledetail.ArticleDetailViewModel
import com.callavia.android.articledetail.model.ArticleContents
import com.callavia.android.databinding.ArticleAssetRelatedContentBinding
import com.callavia.android.databinding.ItemRelatedContentBinding
import com.callavia.android.db.DbUtil
import com.callavia.android.db.Prefs
import com.callavia.android.search.model.SearchItem
import com.callavia.android.utilities.activity
import com.callavia.android.utilities.loadImageFromUrl
import com.callavia.android.utilities.openAsset
import com.callavia.android.utilities.share
import com.callavia.android.utilities.PromptUtil

class ArticleRelatedContentViewHolder(val binding: ArticleAssetRelatedContentBinding) : RecyclerView.ViewHolder(binding.root), ArticleContentViewHolder {
    /**
     * One instance per holder, so the removeObserver call on rebind can find and detach the
     * observer registered by the previous bind.
     */
    private val textSizeObserver = Observer<Any?> { updateTextSize() }
    override fun bindViewHolder(contents: ArticleContents, viewModel: ArticleDetailViewModel) {
        updateTextSize()
        with (binding) {
            tvHeader.setTextColor(CustomizationConfig.blockTitleColor)
            vAccent.visibility = if (CustomizationConfig.blockAccentBarVisibility) View.VISIBLE else View.GONE
            vAccent.setBackgroundColor(CustomizationConfig.blockAccentColor)

            rvRelatedContent.layoutManager = LinearLayoutManager(root.context)

            // Results arrive off the main thread; the block is hidden when there is nothing related
            viewModel.loadRelatedContent { data ->
                root.activity().runOnUiThread {
                    root.visibility = if (data.isNotEmpty()) View.VISIBLE else View.GONE
                    // A fresh adapter per callback replaces any rows left over from an earlier
                    // bind of this recycled holder.
                    rvRelatedContent.adapter = RelatedContentAdapter(data, viewModel)
                }
            }
        }
        // Removing before observing keeps a rebound holder from registering the same observer
        // twice; the activity is the lifecycle owner, so the observation lasts as long as the
        // activity, not the holder.
        viewModel.textSize.removeObserver(textSizeObserver)
        viewModel.textSize.observe(binding.root.activity(), textSizeObserver)
    }

    override fun updateTextSize() {
        with(binding) {
            // The header passes 18 to Prefs.getFontValue, while the rows use its no-argument form.
            tvHeader.setTextSize(Prefs.getTypedValue(), Prefs.getFontValue(18))
            // Until the related-content callback installs an adapter, this is null and only the
            // header resizes. After that, every row is rebound and re-reads its font size.
            rvRelatedContent.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Holds a fixed list with no update methods, so new data always arrives as a new adapter.
     */
    private class RelatedContentAdapter(val items: List<SearchItem>, val viewModel: ArticleDetailViewModel): RecyclerView.Adapter<RelatedContentViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedContentViewHolder {
            return RelatedContentViewHolder(ItemRelatedContentBinding.inflate(
                LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: RelatedContentViewHolder, position: Int) {
            val item = items[position]
            with (holder.binding) {
                // The size is read on every bind, which is how notifyDataSetChanged applies font
                // changes to the rows.
                tvTitle.setTextSize(Prefs.getTypedValue(), Prefs.getFontValue())
                tvTitle.setTextColor(CustomizationConfig.articleEmbeddedTextColor)
                tvDate.setTextColor(viewModel.mainTextColor)
                ibSave.setColorFilter(viewModel.mainTextColor)
                ibShare.setColorFilter(viewModel.mainTextColor)
                tvTitle.text = item.title
                tvDate.text = item.getTimeStamp(root.context)
                ivThumb.loadImageFromUrl(item.previewUrl)
                ibShare.setOnClickListener {
                    item.share(root.context)
                }
                // The icon reflects the stored bookmark state each time the row is bound.
                ibSave.setImageResource(if (DbUtil.isBookmarked(item.id)) R.drawable.bookmark_fill else R.drawable.bookmark)
                ibSave.setOnClickListener {
                    PromptUtil.triggerObdeVikPrompt(it.context, "asset_card_bookmark")
                    DbUtil.toggleBookmark(item)
                    // After toggling, the state is read back from DbUtil rather than flipped
                    // locally, so the icon matches what the store reports.
                    ibSave.setImageResource(if (DbUtil.isBookmarked(item.id)) R.drawable.bookmark_fill else R.drawable.bookmark)
                }
                root.setOnClickListener {
                    openAsset(root.context, item.id, item.type, "related_content")
                }
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }


    /**
     * A bare holder that exposes its binding for the adapter to fill.
     */
    private class RelatedContentViewHolder(val binding: ItemRelatedContentBinding): RecyclerView.ViewHolder(binding.root)


}
