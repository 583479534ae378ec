/*
 * Shows an article's children as pages in a horizontal pager, with the text of the selected child
 * rendered in a view below it. Each child view gets the adapter's listener, which adds the Article
 * it delivers to the articles list and renders it at once if it belongs to the current page. The
 * page-change callback later finds the selected child's Article in that list by id. hideHeadlines
 * and hideDetails are copied at bind time and read by setContent and updateTextSize, which the
 * text-size observer reruns.
 */
package com.callavia.android.articledetail.viewholders

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.articledetail.ArticleDetailViewModel
import com.callavia.android.articledetail.model.Article
import com.callavia.android.articledetail.model.ArticleContents
import com.callavia.android.databinding.ArticleAssetSliderBinding
import com.callavia.android.databinding.ArticleItemChildBinding
import com.callavia.android.db.Prefs
import com.callavia.android.mediaplayer.AudioNotification
import com.callavia.android.mediaplayer.VideoPlayer
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.activity
import com.callavia.android.utilities.dpToPx
import com.callavia.android.utilities.removeNewLineFromString
import com.callavia.android.utilities.setClickableHtml

class ArticleSliderViewHolder(val binding: ArticleAssetSliderBinding) : RecyclerView.ViewHolder(binding.root), ArticleContentViewHolder {
    /**
     * One observer instance is kept, so a rebind can remove it before observing again instead of
     * stacking duplicates.
     */
    private val textSizeObserver = Observer<Any?> { updateTextSize() }
    /**
     * Filled only by the adapter listener; if the selected page's Article has not arrived yet, the
     * previous text stays until that listener fires.
     */
    private val articles: MutableList<Article> = mutableListOf()
    private var hideHeadlines = false
    private var hideDetails = false
    /**
     * Held so a rebind unregisters the old callback; otherwise callbacks holding stale contents
     * would also fire on every page change.
     */
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null

    override fun bindViewHolder(contents: ArticleContents, viewModel: ArticleDetailViewModel) {
        hideHeadlines = contents.hideHeadlines
        hideDetails = contents.hideDetails

        with(binding) {
            updateTextSize()
            tvTitle.text = contents.title
            tvTitle.setTextColor(viewModel.mainTextColor)

            // The headline row is shown only for "collection" assets.
            if (contents.assetType == "collection")
                tvTitle.visibility = View.VISIBLE
            else
                tvTitle.visibility = View.GONE

            tvContent.setLinkTextColor(CustomizationConfig.articleLinkColor)
            tvContent.setTextColor(CustomizationConfig.articleTextColor)
            tvChildByline.setLinkTextColor(CustomizationConfig.articleLinkColor)

            vpChildren.adapter = ChildAdapter(contents.children, viewModel) { article ->
                articles += article
                // Only the Article for the page on screen is rendered; others are just stored.
                // With children [a, b, c] and currentItem 0, b arriving is stored while a arriving
                // is rendered.
                if (article.id == contents.children[vpChildren.currentItem]) {
                    // isTop is true for "article_children", which shows the content HTML without a
                    // prepended headline.
                    setContent(article, contents.assetType == "article_children")
                }
            }

            pageCallback?.let { vpChildren.unregisterOnPageChangeCallback(it) }
            val callback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Audio and video from the page being left are stopped before the new page's
                    // text is shown.
                    AudioNotification.dismissNotification(binding.root.context)
                    VideoPlayer.releasePlayer()

                    for (article in articles) {
                        if (article.id == contents.children[position]) {
                            setContent(article, contents.assetType == "article_children")
                        }
                    }
                    // The event reports the view model's current article, not the swiped-to child.
                    val seen = viewModel.article.value

                    val bundle = bundleOf(
                        Pair("url", seen?.url ?: ""),
                        Pair("title", seen?.title ?: ""))

                    AnalyticsCollector
                        .sendFirebaseEvent("swipe_view", bundle)
                }
            }
            pageCallback = callback
            vpChildren.registerOnPageChangeCallback(callback)

            // Keeps up to four pages on each side alive, so their child views can deliver Articles
            // before they are swiped to.
            vpChildren.offscreenPageLimit = 4
            indicator.attachToPager(vpChildren)

            viewModel.textSize.removeObserver(textSizeObserver)
            viewModel.textSize.observe(binding.root.activity(), textSizeObserver)
        }
    }

    private fun setContent(article: Article, isTop: Boolean) {
        with(binding) {
            // The text view is hidden when details are hidden or the child is of type "html".
            if (!hideDetails && article.type != "html") {
                tvContent.visibility = View.VISIBLE

                // Otherwise the child's title is prepended in big bold text.
                if (hideHeadlines || isTop)
                    tvContent.setClickableHtml(article.contentAsHtml)
                else
                    tvContent.setClickableHtml(Html.fromHtml("<big><b>${article.title}</b></big><br><br>${article.contentAsString}", Html.FROM_HTML_MODE_LEGACY))

                tvChildByline.setClickableHtml(removeNewLineFromString(article.byline))
                updateTextSize()

                // Height cap in lines. If getFontValue(14) returns 16, the cap is 16 × 7 = 112 dp,
                // or 16 × 6.5 = 104 dp with headlines hidden.
                val textCellDimensions: Number = if (hideHeadlines) 6.5 else 7
                tvContent.maxHeight = dpToPx(Prefs.getFontValue(14) * textCellDimensions.toFloat(), binding.root.context)
                // New content starts scrolled to the top, not at the previous child's scroll
                // offset.
                tvContent.scrollTo(0, 0)
            } else {
                tvContent.visibility = View.GONE
            }
        }
    }

    override fun updateTextSize() {
        with(binding) {
            tvTitle.setTextSize(Prefs.typedValue, Prefs.getFontValue(18))
            tvContent.setTextSize(Prefs.typedValue, Prefs.getFontValue(14))
            tvChildByline.setTextSize(Prefs.typedValue, Prefs.getFontValue(10))

            // Content height is limited to a number of text lines (fewer when headlines are hidden)
            val textCellDimensions: Number = if (hideHeadlines) 6.5 else 7
            tvContent.maxHeight = dpToPx(Prefs.getFontValue(14) * textCellDimensions.toFloat(), binding.root.context)
        }
    }

    private class ChildHolder(val binding: ArticleItemChildBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * One page per child id. The listener it passes to each child view is the only path by which
     * Articles reach the holder's articles list.
     */
    private class ChildAdapter(val items: List<String>, val viewModel: ArticleDetailViewModel, val listener: (Article) -> Unit) : RecyclerView.Adapter<ChildHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildHolder {
            val binding = ArticleItemChildBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ChildHolder(binding)
        }

        override fun getItemCount() = items.count()

        override fun onBindViewHolder(holder: ChildHolder, position: Int) {
            holder.binding.childView.setData(viewModel, items[position], listener)
        }
    }
}
