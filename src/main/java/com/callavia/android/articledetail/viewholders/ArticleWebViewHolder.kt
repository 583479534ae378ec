/*
 * Shows web-based article blocks in a WebView and picks how to load the page from the asset type:
 * a YouTube embed, a child article's HTML fetched through the view model, an inline table, the
 * configured footer, or an embedded tweet. Every bind enables JavaScript and DOM storage and
 * installs a full-screen chrome client before the matching branch runs. An asset type outside
 * these five leaves the WebView's content as it was.
 */
package com.callavia.android.articledetail.viewholders

import android.content.Intent
import android.net.Uri
import android.text.Html
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.callavia.android.R
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.articledetail.ArticleDetailViewModel
import com.callavia.android.articledetail.model.ArticleContents
import com.callavia.android.databinding.ArticleAssetWebviewBinding
import com.callavia.android.utilities.activity
import com.callavia.android.utilities.applyHtmlFullWidth
import com.callavia.android.utilities.network.FullScreenWebChromeClient
import kotlinx.coroutines.launch

class ArticleWebViewHolder(val binding: ArticleAssetWebviewBinding) : RecyclerView.ViewHolder(binding.root), ArticleContentViewHolder {

    override fun bindViewHolder(contents: ArticleContents, viewModel: ArticleDetailViewModel) {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.loadWithOverviewMode = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webChromeClient = FullScreenWebChromeClient(binding.webView.activity())
        when (contents.assetType) {
            "youtube" -> {
                // Gives the view a fixed video height taken from resources, and requestLayout
                // makes the new height take effect.
                binding.webView.layoutParams.height = binding.webView.context.resources.getDimension(R.dimen.video_height).toInt()
                binding.webView.requestLayout()
                binding.webView.webViewClient = object : WebViewClient() {
                    // Links containing "embed" stay in this WebView, and any other link opens in
                    // an external app through ACTION_VIEW. Returning true stops the WebView from
                    // loading the link itself.
                    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                        val url = request?.url.toString()
                        if (url.contains("embed")) {
                            binding.webView.loadUrl(url)
                        } else {
                            binding.webView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        }
                        return true
                    }
                }
                // Reduces the resource URL to a video id. For example, .../watch?v=abc&t=5 gives
                // abc and .../embed/abc gives abc, while a value with no slash is used unchanged.
                var youtubeUrl = contents.resourceUrl
                if (youtubeUrl.contains("watch?v=")) {
                    youtubeUrl = youtubeUrl.substring(
                        youtubeUrl.indexOf("v=") + 2,
                        if (youtubeUrl.contains("&")) youtubeUrl.indexOf("&") else youtubeUrl.length
                    )
                } else if (youtubeUrl.contains("/")) {
                    youtubeUrl = youtubeUrl.substring(youtubeUrl.lastIndexOf("/") + 1)
                }
                binding.webView.loadUrl("https://www.youtube.com/embed/$youtubeUrl")
            }
            "html_id" -> {
                // The child article arrives in a callback. Launching on the activity's
                // lifecycleScope runs the load on the main thread and cancels it once the activity
                // is destroyed.
                viewModel.loadChildArticle(contents.assetId) { article ->
                    binding.webView.activity().lifecycleScope.launch {
                        binding.webView.loadDataWithBaseURL(
                            "https://newspaper.example/",
                            article.contentAsString.applyHtmlFullWidth(),
                            "text/html",
                            "UTF-8",
                            ""
                        )
                    }
                }
            }
            "html_table" -> {
                // Wraps the stored table markup in a page whose CSS draws collapsed 1px borders
                // and 10px cell padding.
                val html =
                    "<!DOCTYPE html><html><style>table, th, td {border: 1px solid black;border-collapse: collapse;}td,th{padding: 10px;}</style></head><body>${contents.content}</body></html>"
                binding.webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
            }
            "footer" -> {
                binding.webView.loadDataWithBaseURL(
                    "https://newspaper.example/",
                    CustomizationConfig.getArticleFooterContent().applyHtmlFullWidth(),
                    "text/html",
                    "UTF-8",
                    ""
                )
            }
            "twitter" -> {
                // Puts in a plain WebViewClient so links load inside the view. Only this branch
                // and the YouTube branch set a client. Html.fromHtml(...).toString() strips tags
                // and decodes entities, so tweet markup stored as escaped text becomes real HTML
                // before the widgets script is appended. The twitter.com base URL gives the page
                // that origin.
                binding.webView.webViewClient = WebViewClient()
                val html =
                    Html.fromHtml(contents.content, Html.FROM_HTML_MODE_COMPACT).toString() + "<script type=\"text/javascript\" src=\"https://platform.twitter.com/widgets.js\"></script>"
                binding.webView.loadDataWithBaseURL(
                    "https://twitter.com",
                    html,
                    "text/html",
                    "UTF-8",
                    ""
                )
            }
        }
    }

    /**
     * Does nothing, because this row has no native text views to resize.
     */
    override fun updateTextSize() {}
}
