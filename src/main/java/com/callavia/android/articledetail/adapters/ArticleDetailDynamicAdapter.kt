/*
 * Shows a list of article content items, each built with its own layout chosen by the item's
 * assetType string. A list passed to addItems goes to an AsyncListDiffer, which works out the
 * changes and sends item updates to this adapter. getItemViewType turns each item's assetType into
 * an int through viewTypeMap, and onCreateViewHolder reverses that lookup to pick a binding and
 * holder. onBindViewHolder gives ad rows an ad unit taken from the view model's article, and gives
 * every other row the content item plus the view model. The count, view types and bound items are
 * all read from differ.currentList, so lists must come in through addItems.
 */
package com.callavia.android.articledetail.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.callavia.android.appsetup.config.MonetizationConfig
import com.callavia.android.articledetail.ArticleDetailViewModel
import com.callavia.android.articledetail.model.Article
import com.callavia.android.articledetail.model.ArticleContents
import com.callavia.android.articledetail.viewholders.ArticleChildViewHolder
import com.callavia.android.articledetail.viewholders.ArticleCollectionNoneHolder
import com.callavia.android.articledetail.viewholders.ArticleCollectionPagingGalleryHolder
import com.callavia.android.articledetail.viewholders.ArticleCollectionPagingGalleryViewPagerHolder
import com.callavia.android.articledetail.viewholders.ArticleCollectionSeriesArticleHolder
import com.callavia.android.articledetail.viewholders.ArticleCollectionSeriesImageHolder
import com.callavia.android.articledetail.viewholders.ArticleCollectionSeriesLoadMoreHolder
import com.callavia.android.articledetail.viewholders.ArticleCollectionSeriesRefreshHolder
import com.callavia.android.articledetail.viewholders.ArticleCollectionSeriesShortHolder
import com.callavia.android.articledetail.viewholders.ArticleContentViewHolder
import com.callavia.android.articledetail.viewholders.ArticleDynamicHeaderViewHolder
import com.callavia.android.articledetail.viewholders.ArticleDynamicTextViewHolder
import com.callavia.android.articledetail.viewholders.ArticleTextViewHolder
import com.callavia.android.articledetail.viewholders.ArticleVerticalGalleryDynamicHeaderViewHolder
import com.callavia.android.databinding.ActivityArticleDetailBinding
import com.callavia.android.databinding.ArticleAssetChildBinding
import com.callavia.android.databinding.ArticleAssetTextBinding
import com.callavia.android.databinding.ArticleDynamicAssetHeaderBinding
import com.callavia.android.databinding.ArticleDynamicAssetSeriesLoadmoreBinding
import com.callavia.android.databinding.ArticleDynamicAssetSeriesRefreshBinding
import com.callavia.android.databinding.ArticleDynamicAssetSeriesShortBinding
import com.callavia.android.databinding.ArticleDynamicAssetVerticalGalleryHeaderBinding
import com.callavia.android.databinding.ArticleDynamicSeriesImageLayoutBinding
import com.callavia.android.databinding.ArticleDynamicSeriesLayoutBinding
import com.callavia.android.databinding.CardHeadlineWithPreviewBinding
import com.callavia.android.databinding.ItemBannerAdBinding
import com.callavia.android.databinding.PagingGalleryBinding
import com.callavia.android.feed.viewholders.BannerViewHolder

/**
 * isChild is passed only to the two dynamic header holders, and viewModel is passed to content
 * holders and read for the ad unit.
 */
class ArticleDetailDynamicAdapter(private val isChild: Boolean = false, private val viewModel: ArticleDetailViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Two items count as the same only when their assetId matches and the new item's type is not
     * in assetTypesToAlwaysUpdate, so header and load-more rows are always replaced and rebound.
     * Contents are compared by that same test, so a changed item that keeps its id and has an
     * ordinary type is not rebound. The callbacks read assetTypesToAlwaysUpdate only while
     * diffing, after construction has finished, so it does not matter that the field is declared
     * below.
     */
    private val differ: AsyncListDiffer<ArticleContents> = AsyncListDiffer(this, object : DiffUtil.ItemCallback<ArticleContents>() {
        override fun areItemsTheSame(oldItem: ArticleContents, newItem: ArticleContents): Boolean =
            oldItem.assetId == newItem.assetId && !assetTypesToAlwaysUpdate.contains(newItem.assetType)

        override fun areContentsTheSame(oldItem: ArticleContents, newItem: ArticleContents): Boolean =
            oldItem.assetId == newItem.assetId && !assetTypesToAlwaysUpdate.contains(newItem.assetType)

    })

    /**
     * Values must stay unique because onCreateViewHolder inverts this map. Keys are
     * case-sensitive, and the value 15 for "Ads" is matched as a literal in onBindViewHolder, so
     * changing it breaks ad binding.
     */
    private val viewTypeMap = mapOf<String,Int>(
        "none" to 0,
        "paging_gallery" to 1,
        "article_dynamic_header" to 2,
        "series_article" to 3,
        "series_image" to 4,
        "series_video" to 5,
        "series_short" to 6,
        "series_update_time" to 7,
        "series_load_more" to 8,
        "timeline_article" to 9,
        "timeline_image" to 10,
        "timeline_short" to 11,
        "vertical_gallery" to 12,
        "article_vertical_gallery_dynamic_header" to 13,
        "related_content" to 14,
        "Ads" to 15,
        "para" to 16,
        "audio" to 17,
        "video" to 18
    )

    /**
     * These assets should always update, so the differ never treats them as the same item
     * when using differ.submitList.
     */
    private val assetTypesToAlwaysUpdate : List<String> = listOf(
        "article_dynamic_header",
        "series_load_more"
    )

    /**
     * The diff runs in the background, so the returned value is the argument itself and not the
     * differ's current list, which may not show it yet. Submitting the same list instance again is
     * ignored by AsyncListDiffer.
     */
    fun addItems(list: List<ArticleContents>): List<ArticleContents> {
        differ.submitList(list)
        return list
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The reverse map is rebuilt on every call. For example, view type 7 maps back to
        // "series_update_time" and gets the refresh holder, while -1 maps to null and falls to the
        // else branch.
        val inflater = LayoutInflater.from(parent.context)

        // Look up the asset type name for this view type
        when(viewTypeMap.map { it.value to it.key }.toMap()[viewType]) {
            "para" -> {
                val binding = ArticleAssetTextBinding.inflate(inflater, parent, false)
                return ArticleDynamicTextViewHolder(binding)
            }
            "article_dynamic_header" -> {
                val binding = ArticleDynamicAssetHeaderBinding.inflate(inflater, parent, false)
                return ArticleDynamicHeaderViewHolder(binding, isChild)
            }
            "series_article", "timeline_article" -> {
                // Series and timeline variants share a layout and holder, and the image and short
                // pairs below follow the same pattern.
                val binding = ArticleDynamicSeriesLayoutBinding.inflate(inflater, parent, false)
                return ArticleCollectionSeriesArticleHolder(binding)
            }
            "article_vertical_gallery_dynamic_header" -> {
                val binding = ArticleDynamicAssetVerticalGalleryHeaderBinding.inflate(inflater, parent, false)
                return ArticleVerticalGalleryDynamicHeaderViewHolder(binding, isChild)
            }
            "series_image", "timeline_image" -> {
                val binding = ArticleDynamicSeriesImageLayoutBinding.inflate(inflater, parent, false)
                return ArticleCollectionSeriesImageHolder(binding)
            }

            "paging_gallery" -> {
                val binding = PagingGalleryBinding.inflate(inflater, parent, false)
                return ArticleCollectionPagingGalleryViewPagerHolder(binding)
            }
            "vertical_gallery" -> {
                val binding = ActivityArticleDetailBinding.inflate(inflater, parent, false)
                return ArticleCollectionPagingGalleryHolder(binding)
            }

            "series_short", "timeline_short" -> {
                val binding = ArticleDynamicAssetSeriesShortBinding.inflate(inflater, parent, false)
                return ArticleCollectionSeriesShortHolder(binding)
            }

            "series_update_time" -> {
                val binding = ArticleDynamicAssetSeriesRefreshBinding.inflate(inflater, parent, false)
                return ArticleCollectionSeriesRefreshHolder(binding)
            }
            "series_load_more" -> {
                val binding = ArticleDynamicAssetSeriesLoadmoreBinding.inflate(inflater, parent, false)
                return ArticleCollectionSeriesLoadMoreHolder(binding)
            }
            "none" -> {
                val binding = CardHeadlineWithPreviewBinding.inflate(inflater, parent, false)
                return ArticleCollectionNoneHolder(binding)
            }

            "audio", "video" -> {
                val binding = ArticleAssetChildBinding.inflate(inflater, parent, false)
                return ArticleChildViewHolder(binding)
            }
            "Ads" -> {
                val binding = ItemBannerAdBinding.inflate(inflater, parent, false)
                return BannerViewHolder(binding)
            }
            else -> {
                // Besides unmapped types (-1), this also catches "series_video" (5) and
                // "related_content" (14), which have map entries but no case of their own.
                val binding = ArticleAssetTextBinding.inflate(inflater, parent,false)
                return ArticleTextViewHolder(binding)
            }

        }
    }


    /**
     * [AsyncListDiffer.getCurrentList] returns an immutable version of the list used to
     * submit list. The [RecyclerView.ViewHolder.getAbsoluteAdapterPosition] method gives us the
     * position of the view item in this adapter per the current data set.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The item is looked up by the holder's absolute adapter position in the differ's current
        // list, not by the position parameter.
        val content: ArticleContents = differ.currentList[viewHolder.absoluteAdapterPosition]
        when(viewHolder.itemViewType) {
            // 15 is the "Ads" view type. When the view model's article value is null, a default
            // Article() is used to get the ad unit.
            15 -> {
                val holder = viewHolder as BannerViewHolder
                holder.bindViewHolder(MonetizationConfig.getArticleAdUnit(viewModel.article.value ?: Article()))
            }
            else -> {
                // Every non-ad holder made in onCreateViewHolder must be an
                // ArticleContentViewHolder, or this cast throws ClassCastException.
                val holder = viewHolder as ArticleContentViewHolder
                holder.bindViewHolder(content, viewModel)
            }
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Both an assetType missing from viewTypeMap and an unknown key give -1, which
        // onCreateViewHolder turns into a plain text row.
        return viewTypeMap[differ.currentList[position].assetType] ?: -1
    }


}
