/*
 * Binds one short series item into an article detail row: a tinted rounded frame around the type
 * icon, a title, a share button and a date line. The byline is parsed as an offset timestamp.
 * Timeline shorts show it as an enlarged date plus a lowercase time. Other types show only the
 * largest whole unit of time elapsed since then. Tapping the row opens the asset in embedded mode,
 * and sharing acts on the view model's current article rather than on this item.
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
import com.callavia.android.databinding.ArticleDynamicAssetSeriesShortBinding
import com.callavia.android.utilities.openAsset
import com.callavia.android.utilities.share
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ArticleCollectionSeriesShortHolder(val binding: ArticleDynamicAssetSeriesShortBinding) :
    RecyclerView.ViewHolder(binding.root), ArticleContentViewHolder {

    /**
     * Left empty, so text size changes do not alter this row.
     */
    override fun updateTextSize() {
    }

    override fun bindViewHolder(contents: ArticleContents, viewModel: ArticleDetailViewModel) {
        (binding.ivContentType.parent as View).apply {
                // Reuses the icon container's GradientDrawable if it already has one; mutate()
                // keeps the color and stroke changes from spreading to other views that share the
                // same drawable state.
                val drawable = background as? GradientDrawable ?: GradientDrawable()
                drawable.mutate()
                drawable.setColor(CustomizationConfig.collectionBgColor)
                drawable.cornerRadius = 4f
                drawable.setStroke(2, CustomizationConfig.collectionCellStrokeColor)
                background = drawable
            }

            // Finds the short model with this asset id; it is used further down to test whether
            // this row is the first in the list.
            val searchItem =
                viewModel.moreArticle?.dynamicContentModel?.shortContentModels?.firstOrNull { it.id == contents.assetId }

            val isShortTimeline = contents.assetType == "timeline_short"

            // A byline that is null-parsed or malformed falls back to Date(1000), so the
            // formatting below always has a date.
            val date = try {
                SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).parse(contents.byline) ?: Date(1000)
            } catch (e: Exception) {
                Date(1000)
            }
            val dateFormatter = SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())
            val timeFormatter = SimpleDateFormat("h:mma", Locale.getDefault())
            val dateString = dateFormatter.format(date)
            val timeString = timeFormatter.format(date)

            if (isShortTimeline) {
                val s = "$dateString ${timeString.lowercase(Locale.getDefault())}"
                val spannableString = SpannableStringBuilder(s)
                // With a date string of N characters, characters 0 to N are drawn at 1.42 times
                // size; the span covering the time starts at N+1, so the joining space keeps the
                // base size.
                spannableString.setSpan(RelativeSizeSpan(1.42f), 0, dateString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannableString.setSpan(RelativeSizeSpan(1f), dateString.length + 1, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                binding.dateTextView.text = spannableString
            } else {
                // Show only the largest non-zero unit of the elapsed time
                val stringBuilder = StringBuilder()
                val now = Date().time
                val difference = now - date.time
                // For a difference of 90,000,000 ms (25 h): days = 1, hours = 3,600,000 /
                // 3,600,000 = 1, minutes = 0, so only the days text is shown.
                val minutes = (difference % (1000 * 60 * 60)) / (1000 * 60)
                val hours = (difference % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)
                val days = (difference / (1000 * 60 * 60 * 24))

                // If less than a minute has passed, or the date lies in the future, all three
                // units are zero or negative. Nothing is appended, and update_ago is formatted
                // with empty text.
                if (days > 0) {
                    stringBuilder.append(String.format(binding.root.context.getString(R.string.days), days))
                } else if (hours > 0) {
                    stringBuilder.append(String.format(binding.root.context.getString(R.string.hours), hours))
                } else if (minutes > 0) {
                    stringBuilder.append(String.format(binding.root.context.getString(R.string.minutes), minutes))
                }

                binding.dateTextView.text =
                    String.format(binding.root.context.getString(R.string.update_ago), stringBuilder)
            }


             // The top connector line is shown only for a timeline short whose matching model is
             // at index 0 of the list.
             val isFirst = viewModel.moreArticle?.dynamicContentModel?.shortContentModels?.indexOf(searchItem) == 0
            binding.topVerticalLine.visibility = if (isShortTimeline && isFirst) View.VISIBLE else View.INVISIBLE

            binding.tvTitle.setTextColor(CustomizationConfig.collectionTextColor)
            binding.shareButton.visibility = View.VISIBLE
            binding.shareButton.setOnClickListener {
                (viewModel.article.value)?.let {
                    it.share(binding.root.context)
                }
            }

            binding.tvTitle.text = contents.title
            // Any other value leaves the icon unchanged, so a recycled view keeps whatever image
            // it already showed.
            when (contents.resourceUrl) {
                "collection" -> binding.ivContentType.setImageResource(R.drawable.ic_collections_24)
                "link" -> binding.ivContentType.setImageResource(R.drawable.link24dp)
                "audio" -> binding.ivContentType.setImageResource(R.drawable.ic_audio)
            }

            binding.ivContentType.setColorFilter(CustomizationConfig.collectionTextColor)
            binding.dateTextView.visibility = View.VISIBLE
            binding.dateTextView.setTextColor(CustomizationConfig.collectionTextColor)
            binding.root.setBackgroundColor(CustomizationConfig.collectionBgColor)

            binding.root.setOnClickListener {
                // Passes resourceUrl, the same value that chose the icon, as the type argument.
                openAsset(binding.root.context, contents.assetId, contents.resourceUrl, "embedded")
            }
        }

    /**
     * Parses bylines such as an ISO-8601 timestamp with a colon-separated zone offset.
     */
    private val DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZZZZZ"
}
