/*
 * Fills a series or timeline article card from the incoming contents and from the matching short
 * content model in the view model. It parses the model's update time once, then formats it in one
 * of two ways. Timeline articles show a date and time, with the date enlarged. Other articles show
 * how long ago the update happened. Colours come from CustomizationConfig, and the share and
 * read-more buttons get click listeners.
 */
package com.callavia.android.articledetail.viewholders

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.articledetail.ArticleDetailViewModel
import com.callavia.android.articledetail.model.ArticleContents
import com.callavia.android.databinding.ArticleDynamicSeriesLayoutBinding
import com.callavia.android.utilities.openAsset
import com.callavia.android.utilities.share

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ArticleCollectionSeriesArticleHolder(val binding: ArticleDynamicSeriesLayoutBinding) : RecyclerView.ViewHolder(binding.root), ArticleContentViewHolder {
    /**
     * This is the pattern for the short model's updateTime.
     */
    private val datePattern = "yyyy-MM-dd'T'HH:mm:ssZZZZZ"
    override fun bindViewHolder(contents: ArticleContents, viewModel: ArticleDetailViewModel) {
        binding.apply {
            // This is null when no short model's id equals the asset id. The summary is then
            // hidden and the date falls back.
            val item = viewModel.moreArticle?.dynamicContentModel?.shortContentModels?.firstOrNull { it.id == contents.assetId }
            val timelineArticle = contents.assetType == "timeline_article"

            // A missing or unparsable time, or a null parse result, falls back to Date(1000), one
            // second after the epoch.
            val date: Date = try {
                SimpleDateFormat(datePattern, Locale.getDefault()).parse(item?.updateTime ?: "") ?: Date(1000)
            } catch (e: Exception) {
                Date(1000)
            }

            val formatDate = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())
            val formatTime = SimpleDateFormat("h:mma", Locale.getDefault())

            val dateText = formatDate.format(date)
            val timeText = formatTime.format(date).lowercase(Locale.getDefault())

            val updateAgoStr = StringBuilder()

            if (timelineArticle) {
                val span = SpannableStringBuilder("$dateText $timeText")
                // The date part, up to dateText.length, is drawn 1.42 times larger. The 1f span
                // leaves the time after the single space at base size.
                span.setSpan(RelativeSizeSpan(1.42f), 0, dateText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                span.setSpan(RelativeSizeSpan(1f), dateText.length + 1, "$dateText $timeText".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                dateTextView.text = span
            } else {
                val currentTime = Date().time
                val diff = currentTime - date.time
                // Elapsed milliseconds are split into whole days, hours left within the day, and
                // minutes left within the hour. For example, 26 h 30 min gives days 1, hours 2,
                // minutes 30.
                val minutes: Long = diff % (60 * 60 * 1000) / (60 * 1000)
                val hours: Long = diff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000)
                val days: Long = diff / (24 * 60 * 60 * 1000)

                // Only the largest non-zero unit is shown, so the example above reads in days.
                // Under one minute, or a future time, leaves the string empty inside update_ago.
                if (days > 0) {
                    updateAgoStr.append(String.format(binding.root.context.getString(R.string.days), days))
                } else if (hours > 0) {
                    updateAgoStr.append(String.format(binding.root.context.getString(R.string.hours), hours))
                } else if (minutes > 0) {
                    updateAgoStr.append(String.format(binding.root.context.getString(R.string.minutes), minutes))
                }
                dateTextView.text = String.format(binding.root.context.getString(R.string.update_ago), updateAgoStr)
            }

            // This is -1 when no short model matches.
            val contentPosition = viewModel.moreArticle?.dynamicContentModel?.shortContentModels?.indexOf(item) ?: -1

            root.setBackgroundColor(CustomizationConfig.collectionBgColor)
            // The line is hidden on the first entry and on non-timeline articles. INVISIBLE keeps
            // its space in the layout.
            topVerticalLine.visibility = if (timelineArticle && contentPosition != 0) VISIBLE else INVISIBLE
            titleTextView.setTextColor(CustomizationConfig.collectionTextColor)
            shareButton.visibility = VISIBLE

            titleTextView.text = contents.title
            // The image is loaded only for a non-blank URL.
            if (contents.resourceUrl.isNotBlank()) {
                Picasso.get().load(contents.resourceUrl).into(imageView)
            }

            sourceTextView.visibility = GONE
            dateTextView.visibility = VISIBLE
            dateTextView.setTextColor(CustomizationConfig.collectionTextColor)

            // The summary is shown only when it is non-blank.
            tvAbout.visibility = if (!item?.summary.isNullOrBlank()) VISIBLE else GONE
            tvAbout.text = item?.summary
            tvAbout.setTextColor(CustomizationConfig.collectionTextColor)
            tvReadMore.setTextColor(CustomizationConfig.buttonColor)

            shareButton.setOnClickListener {
                // This shares the view model's moreArticle as a whole, not this card, and does
                // nothing when it is null.
                viewModel.moreArticle?.share(binding.root.context)
            }
            tvReadMore.setOnClickListener {
                // Opens this card's asset, passing "embedded" along with its id and type.
                openAsset(binding.root.context, contents.assetId, contents.assetType, "embedded")
            }
        }
    }

    /**
     * Text size changes have no effect on this holder.
     */
    override fun updateTextSize() {
    }
}
