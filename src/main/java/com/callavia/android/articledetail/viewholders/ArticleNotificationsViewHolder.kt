/*
 * Renders the notification-prompt block of an article. It outlines the root with the prompt color,
 * sets an HTML-formatted header, and fills a nested RecyclerView with prompts built from
 * viewModel.moreArticle. When moreArticle is null, the nested list is left as it was. A textSize
 * emission from the view model resizes the header and refreshes the nested adapter.
 */
package com.callavia.android.articledetail.viewholders

import android.graphics.drawable.GradientDrawable
import android.text.Html
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.NotificationConfig
import com.callavia.android.articledetail.ArticleDetailViewModel
import com.callavia.android.articledetail.adapters.NotificationPromptAdapter
import com.callavia.android.articledetail.model.ArticleContents
import com.callavia.android.databinding.ArticleAssetNotificationPromptsBinding
import com.callavia.android.db.Prefs
import com.callavia.android.utilities.activity

class ArticleNotificationsViewHolder(val binding: ArticleAssetNotificationPromptsBinding): RecyclerView.ViewHolder(binding.root), ArticleContentViewHolder {
    private val textSizeObserver = Observer<Any?> { updateTextSize() }

    /**
     * This stays null until a bind finds moreArticle non-null; updateTextSize uses it to refresh
     * the prompt rows.
     */
    var adapter: NotificationPromptAdapter? = null
    override fun bindViewHolder(contents: ArticleContents, viewModel: ArticleDetailViewModel) {

        updateTextSize()
        // This cast requires the root background to be a GradientDrawable, and any other type
        // throws ClassCastException.
        val backGround = binding.root.background as GradientDrawable
        // mutate() gives this view its own drawable state, so the stroke change does not reach
        // other views that share the same drawable resource.
        backGround.mutate()
        // The stroke width of 2 is in pixels.
        backGround.setStroke(2, CustomizationConfig.notificationPromptColor)
        binding.tvHeader.text = Html.fromHtml(NotificationConfig.getNudgeTitle(binding.root.context), Html.FROM_HTML_MODE_COMPACT)
        binding.tvHeader.setTextColor(CustomizationConfig.notificationPromptColor)

        viewModel.moreArticle?.let {
            adapter = NotificationPromptAdapter(NotificationConfig.getNotificationPromptsForArticle(it,false), viewModel = viewModel)
            binding.rvNotifications.layoutManager = LinearLayoutManager(binding.root.context)
            binding.rvNotifications.adapter = adapter

        }

        viewModel.textSize.removeObserver(textSizeObserver)
        viewModel.textSize.observe(binding.root.activity(), textSizeObserver)

    }

    override fun updateTextSize(){
        binding.tvHeader.setTextSize(Prefs.getTypedValue(), Prefs.getFontValue(14))
        // This makes every prompt row rebind after a size change.
        adapter?.notifyDataSetChanged()
    }
}
