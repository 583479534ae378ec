/*
 * Shows an article's content blocks as a scrolling list, with one row for each ArticleContents
 * entry. Each entry's assetType string becomes an integer view type through viewTypeMap.
 * RecyclerView then asks onCreateViewHolder for a holder of that type, and onCreateViewHolder
 * turns the number back into the name to choose the layout and holder class. In binding, the ad
 * row gets an ad unit derived from the view model's article, and every other row gets its content
 * entry together with the view model. Asset types without a holder of their own, including
 * unlisted ones, are shown as plain text rows.
 */
package com.callavia.android.articledetail.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.callavia.android.appsetup.config.MonetizationConfig
import com.callavia.android.articledetail.ArticleDetailViewModel
import com.callavia.android.articledetail.model.Article
import com.callavia.android.articledetail.model.ArticleContents
import com.callavia.android.articledetail.viewholders.ArticleAssetBoxHolder
import com.callavia.android.articledetail.viewholders.ArticleAuthorsViewHolder
import com.callavia.android.articledetail.viewholders.ArticleChildViewHolder
import com.callavia.android.articledetail.viewholders.ArticleCollectionThumbHolder
import com.callavia.android.articledetail.viewholders.ArticleContentViewHolder
import com.callavia.android.articledetail.viewholders.ArticleHeaderViewHolder
import com.callavia.android.articledetail.viewholders.ArticleImageCollectionHolder
import com.callavia.android.articledetail.viewholders.ArticleImageViewHolder
import com.callavia.android.articledetail.viewholders.ArticleNotificationsViewHolder
import com.callavia.android.articledetail.viewholders.ArticleQuoteViewHolder
import com.callavia.android.articledetail.viewholders.ArticleRelatedContentViewHolder
import com.callavia.android.articledetail.viewholders.ArticleRelatedViewHolder
import com.callavia.android.articledetail.viewholders.ArticleSliderViewHolder
import com.callavia.android.articledetail.viewholders.ArticleTextViewHolder
import com.callavia.android.articledetail.viewholders.ArticleWebViewHolder
import com.callavia.android.databinding.ArticleAssetAuthorsBinding
import com.callavia.android.databinding.ArticleAssetBoxBinding
import com.callavia.android.databinding.ArticleAssetChildBinding
import com.callavia.android.databinding.ArticleAssetHeaderBinding
import com.callavia.android.databinding.ArticleAssetImageBinding
import com.callavia.android.databinding.ArticleAssetImageCollectionBinding
import com.callavia.android.databinding.ArticleAssetNotificationPromptsBinding
import com.callavia.android.databinding.ArticleAssetQuoteBinding
import com.callavia.android.databinding.ArticleAssetRelatedBinding
import com.callavia.android.databinding.ArticleAssetRelatedContentBinding
import com.callavia.android.databinding.ArticleAssetSliderBinding
import com.callavia.android.databinding.ArticleAssetTextBinding
import com.callavia.android.databinding.ArticleAssetWebviewBinding
import com.callavia.android.databinding.CardHeadlineWithPreviewBinding
import com.callavia.android.databinding.ItemBannerAdBinding
import com.callavia.android.feed.viewholders.BannerViewHolder

/**
 * The list is indexed directly by adapter position for both view type and binding, and its size is
 * the item count.
 */
class ArticleDetailAdapter(
    private val contentList: List<ArticleContents>,
    private val viewModel: ArticleDetailViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Each name has its own number from 0 to 29 with no repeats, so onCreateViewHolder can invert
     * the map without losing an entry. Names such as "text", "html", "para" and "list" have
     * numbers but no branch of their own in onCreateViewHolder.
     */
    private val viewTypeMap = mapOf(
        "Ads" to 0,
        "article_header" to 1,
        "text" to 2,
        "html" to 3,
        "para" to 4,
        "image" to 5,
        "related_content" to 6,
        "html_table" to 7,
        "html_id" to 8,
        "footer" to 9,
        "twitter" to 10,
        "related" to 11,
        "relcontent" to 12,
        "article" to 13,
        "poll" to 14,
        "table" to 15,
        "link" to 16,
        "pdf" to 17,
        "youtube" to 18,
        "collection_summary" to 19,
        "list" to 20,
        "video" to 21,
        "audio" to 22,
        "collection" to 23,
        "article_children" to 24,
        "collection_summary_thumb" to 25,
        "authors" to 26,
        "notification_prompt" to 27,
        "image_collection" to 28,
        "quote" to 29,
    )

    /**
     * Several names share one holder. For example, an entry with assetType "pdf" gets 17 from
     * getItemViewType, 17 maps back to "pdf", and the box layout is inflated, just as it is for
     * "article" or "poll". A number whose name has no branch, such as 4 for "para", falls to the
     * text holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each layout is inflated against the parent without being attached to it, because
        // RecyclerView attaches the row itself.
        val inflater = LayoutInflater.from(parent.context)
        // Reverse lookup: view type number back to its asset type name
        return when (viewTypeMap.toList().associateBy({ it.second }, { it.first })[viewType]) {
            "article_header" -> ArticleHeaderViewHolder(ArticleAssetHeaderBinding.inflate(inflater, parent, false))
            "image" -> ArticleImageViewHolder(ArticleAssetImageBinding.inflate(inflater, parent, false))
            "related", "relcontent" -> ArticleRelatedViewHolder(ArticleAssetRelatedBinding.inflate(inflater, parent, false))
            "Ads" -> BannerViewHolder(ItemBannerAdBinding.inflate(inflater, parent, false))
            "collection_summary_thumb" -> ArticleCollectionThumbHolder(CardHeadlineWithPreviewBinding.inflate(inflater, parent, false))
            "collection_summary", "article", "link", "pdf", "poll", "table" -> ArticleAssetBoxHolder(ArticleAssetBoxBinding.inflate(inflater, parent, false))
            "collection", "article_children" -> ArticleSliderViewHolder(ArticleAssetSliderBinding.inflate(inflater, parent, false))
            "html_table", "footer", "youtube", "twitter", "html_id" -> ArticleWebViewHolder(ArticleAssetWebviewBinding.inflate(inflater, parent, false))
            "audio", "video" -> ArticleChildViewHolder(ArticleAssetChildBinding.inflate(inflater, parent, false))
            "related_content" -> ArticleRelatedContentViewHolder(ArticleAssetRelatedContentBinding.inflate(inflater, parent, false))
            "authors" -> ArticleAuthorsViewHolder(ArticleAssetAuthorsBinding.inflate(inflater, parent, false))
            "quote" -> ArticleQuoteViewHolder(ArticleAssetQuoteBinding.inflate(inflater, parent, false))
            "notification_prompt" -> ArticleNotificationsViewHolder(
                ArticleAssetNotificationPromptsBinding.inflate(
                    inflater,
                    parent,
                    false
                )
            )
            "image_collection" -> ArticleImageCollectionHolder(ArticleAssetImageCollectionBinding.inflate(inflater, parent, false))
            else -> ArticleTextViewHolder(ArticleAssetTextBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The entry is read at the holder's absolute adapter position rather than the position
        // argument. It is fetched even for the ad row, where it goes unused.
        val item = contentList[viewHolder.absoluteAdapterPosition]
        // Every view type other than 0 is cast to ArticleContentViewHolder, so the cast fails at
        // runtime for any holder created for a non-zero type that is not one.
        return when (viewHolder.itemViewType) {
            // View type 0 is "Ads", which onCreateViewHolder builds as a BannerViewHolder. When
            // the view model holds no article value, a default Article() is passed so that an ad
            // unit can still be looked up.
            0 -> (viewHolder as BannerViewHolder).bindViewHolder(MonetizationConfig.getArticleAdUnit(viewModel.article.value ?: Article()))
            else -> (viewHolder as ArticleContentViewHolder).bindViewHolder(item, viewModel)
        }
    }

    /**
     * Each entry counts as one row, ads included.
     */
    override fun getItemCount() = contentList.size

    override fun getItemViewType(position: Int): Int {
        // An assetType missing from the map becomes 2, the number for "text". For example, an
        // unlisted name gets 2 and is then shown by ArticleTextViewHolder.
        return viewTypeMap[contentList[position].assetType] ?: 2
    }
}
