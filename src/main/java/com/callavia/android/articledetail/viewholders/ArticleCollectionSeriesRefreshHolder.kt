/*
 * Binds the refresh row of a collection series. It shows an "updated" label stamped with the time
 * the row is bound, not with any timestamp from the data. Tapping the refresh button reloads the
 * article by the row's asset id, and tapping elsewhere on the row opens that asset in embedded
 * mode.
 */
package com.callavia.android.articledetail.viewholders

import android.content.res.ColorStateList
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.articledetail.ArticleDetailViewModel
import com.callavia.android.articledetail.model.ArticleContents
import com.callavia.android.databinding.ArticleDynamicAssetSeriesRefreshBinding
import com.callavia.android.utilities.openAsset
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ArticleCollectionSeriesRefreshHolder(val binding: ArticleDynamicAssetSeriesRefreshBinding) :
    RecyclerView.ViewHolder(binding.root), ArticleContentViewHolder {

    /**
     * 12-hour clock with an AM/PM marker, formatted in the default locale.
     */
    private val datePattern = "hh:mm a"

    override fun bindViewHolder(contents: ArticleContents, viewModel: ArticleDetailViewModel) {
        // Current time
        val date: Date = Date()
        val time = SimpleDateFormat(datePattern, Locale.getDefault()).format(date)

        // Background
        binding.root.backgroundTintList = ColorStateList.valueOf(CustomizationConfig.collectionBgColor)

        // Date String
        binding.dateTextView.visibility = View.VISIBLE
        binding.dateTextView.text = String.format(binding.root.context.getString(R.string.updated), time)
        binding.dateTextView.setTextColor(CustomizationConfig.collectionTextColor)

        // Refresh Button
        binding.refreshButton.setOnClickListener{
            // Unlike the load-more row, this calls loadArticle with the asset id alone and has no
            // related-content step first.
            viewModel.loadArticle(contents.assetId)
        }

        // Opening Asset
        binding.root.setOnClickListener {
            openAsset(binding.root.context, contents.assetId, contents.assetType, "embedded")
        }
    }

    override fun updateTextSize() {}
}
