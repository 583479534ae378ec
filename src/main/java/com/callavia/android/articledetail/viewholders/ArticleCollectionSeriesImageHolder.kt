/*
 * Binds one item of an article's collection series into a card row. It finds the SearchItem in the
 * view model's moreArticle short-content list whose id equals the row's asset id; if none matches,
 * nothing is rebound and the recycled row keeps its old content. For a match it styles the card
 * from CustomizationConfig and writes either a dated timestamp for timeline_image items or a
 * relative "updated ago" text. It also shows a top line only for a live item at list index 0, and
 * wires the share and open-asset clicks.
 */
package com.callavia.android.articledetail.viewholders

import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.articledetail.ArticleDetailViewModel
import com.callavia.android.articledetail.model.ArticleContents
import com.callavia.android.databinding.ArticleDynamicSeriesImageLayoutBinding
import com.callavia.android.search.model.SearchItem
import com.callavia.android.utilities.openAsset
import com.callavia.android.utilities.share
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ArticleCollectionSeriesImageHolder(val binding: ArticleDynamicSeriesImageLayoutBinding) :
    RecyclerView.ViewHolder(binding.root), ArticleContentViewHolder {

    /**
     * Pattern for the item's updateTime; the text must carry a zone offset to parse.
     */
    private val datePattern = "yyyy-MM-dd'T'HH:mm:ssZZZZZ"

    override fun bindViewHolder(contents: ArticleContents, viewModel: ArticleDetailViewModel) {
        // Update parent view background
        var container = (binding.titleTextView.parent as View)
        // Reuses the parent's GradientDrawable when it has one; mutate() detaches it from shared
        // constant state, so recolouring this card does not restyle other views using the same
        // drawable resource.
        var backgroundDrawable = container.background as? GradientDrawable ?: GradientDrawable()
        backgroundDrawable.apply {
            mutate()
            setColor(CustomizationConfig.collectionBgColor)
            cornerRadius = 8f
            setStroke(4, CustomizationConfig.collectionCellStrokeColor)
        }

        // Get actual data for the view item
        val article: SearchItem? = viewModel.moreArticle?.dynamicContentModel?.shortContentModels
            ?.firstOrNull { searchItem -> searchItem.id == contents.assetId }

        // Get article
        article?.let {
            val isLive = contents.assetType == "timeline_image"

            // Date string: live items show the date and time, others the time since the update
            val updateTime = try {
                // A parse failure or a null result falls back to Date(1000L), one second after the
                // epoch, so the bind still produces a date.
                SimpleDateFormat(datePattern, Locale.getDefault()).parse(it.updateTime) ?: Date(1000L)
            } catch (e: Exception) {
                Date(1000L)
            }

            val dateFormat= SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())
            val time = SimpleDateFormat("h:mma", Locale.getDefault())
            val updateDateString = dateFormat.format(updateTime)
            val updateTimeString = time.format(updateTime).lowercase(Locale.getDefault())
            var dateString: String? = null

            if (isLive) {
                val string = "$updateDateString $updateTimeString"
                val spannableString = SpannableStringBuilder(string)

                // The date part is drawn 1.42 times larger, and the second span starts at length +
                // 1 to skip the space; for a 14-character date the spans cover 0–14 and 15–end.
                spannableString.setSpan(RelativeSizeSpan(1.42f), 0, updateDateString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(RelativeSizeSpan(1f), updateDateString.length + 1, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.dateTextView.text = spannableString
            } else {
                // Only the largest non-zero unit is shown. For diff 5,400,000 ms, days is 0, hours
                // is 5,400,000 % 86,400,000 / 3,600,000 = 1 and minutes is 30, so only the hours
                // text is used. Under one minute, or with an updateTime in the future, no branch
                // matches and dateString is empty.
                val diff: Long = Date().time - updateTime.time
                val minutes = diff % HOUR_VALUE / MINUTE_VALUE
                val hours = diff % DAY_VALUE / HOUR_VALUE
                val days = diff / DAY_VALUE
                val builder = StringBuilder()
                if (days > 0) {
                    builder.append(String.format(binding.root.context.getString(R.string.days), days))
                } else if (hours > 0) {
                    builder.append(String.format(binding.root.context.getString(R.string.hours), hours))
                } else if (minutes > 0) {
                    builder.append(String.format(binding.root.context.getString(R.string.minutes), minutes))
                }
                dateString = builder.toString()
                binding.dateTextView.text = String.format(binding.root.context.getString(R.string.update_ago), dateString)
            }

            // Show the top line only for a live item at the top of the list
            var indexArticleLive = -1
            // indexOf compares by equals; a null list leaves the index at -1, which never counts
            // as the top.
            val list = viewModel.moreArticle?.dynamicContentModel?.shortContentModels
            list?.indexOf(it)?.let { index ->
                indexArticleLive = index
            }

            // Live line
            val isTop = if (indexArticleLive == 0) true else false
            // INVISIBLE still reserves the line's space in the layout.
            binding.topVerticalLine.visibility = if (isLive && isTop) View.VISIBLE else View.INVISIBLE


            // Text (Title, Description)
            binding.titleTextView.setTextColor(CustomizationConfig.collectionTextColor)
            binding.shareButton.visibility = View.VISIBLE
            binding.titleTextView.text = contents.title
            binding.childView.setDynamicData(viewModel, contents.assetId, it)
            binding.sourceTextView.visibility = View.GONE
            binding.dateTextView.visibility = View.VISIBLE
            binding.dateTextView.setTextColor(CustomizationConfig.collectionTextColor)

            // Share button
            binding.shareButton.setOnClickListener {
                // Shares the view model's whole moreArticle, not the matched item; here it refers
                // to moreArticle and shadows the outer SearchItem.
                viewModel.moreArticle?.let{
                    it.share(binding.root.context)
                }
            }

            // Background
            binding.root.setBackgroundColor(CustomizationConfig.collectionBgColor)

            // Opening Asset
            binding.root.setOnClickListener {
                // Opens the row's own asset id and type with the "embedded" mode string.
                openAsset(binding.root.context, contents.assetId, contents.assetType, "embedded")
            }
        }
    }

    /**
     * This row has no text sizing, so the hook does nothing.
     */
    override fun updateTextSize() {}

    /**
     * Millisecond lengths of a minute, an hour and a day used by the relative-age arithmetic.
     */
    private companion object {
        const val MINUTE_VALUE = 60000L
        const val HOUR_VALUE = 3600000L
        const val DAY_VALUE = 86400000L
    }
}
