/*
 * Opens a URL passed as an intent extra in a web view with JavaScript and DOM storage enabled,
 * under a coloured action bar with a back arrow and logo. Any URL that does not start with "http"
 * is handed to the system as an ACTION_VIEW intent instead; this applies to the starting URL and
 * to links tapped inside the page. Pages on the app's own domain are requested with the default
 * headers, and all others without them.
 */
package com.callavia.android.base

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.databinding.ActivityExternalWebViewBinding
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.applyScreenInsets
import com.callavia.android.utilities.network.FullScreenWebChromeClient
import com.callavia.android.utilities.network.getDefaultHeader
import com.callavia.android.utilities.network.isBaseAppDomain

/**
 * In-app browser for links, link assets and the site's own pages.
 * Links the web view can't show (mail, phone, store) are handed to the system.
 */
class ExternalWebViewActivity : BaseActivity() {

    companion object {
        private const val URL = "url"

        fun create(context: Context, url: String) {
            val intent = Intent(context, ExternalWebViewActivity::class.java)
            intent.putExtra(URL, url)
            context.startActivity(intent)
        }
    }

    lateinit var binding: ActivityExternalWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExternalWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra becomes an empty string, which fails the http check below and goes to
        // openOutside.
        val url = intent.getStringExtra(URL) ?: ""
        // "https" passes this check too. Any other scheme leaves at once, and the activity
        // finishes without showing anything.
        if (!url.startsWith("http")) {
            openOutside(url)
            finish()
            return
        }

        binding.apply {
            root.applyScreenInsets(clActionBar)
            clActionBar.setBackgroundColor(CustomizationConfig.navBarBackgroundColor)
            ivBack.setColorFilter(CustomizationConfig.navBarTextColor)
            ivBack.setOnClickListener { finish() }
            ProfileConfig.loadHeader(ivLogo)

            webView.settings.javaScriptEnabled = true
            webView.settings.domStorageEnabled = true
            webView.webChromeClient = FullScreenWebChromeClient(this@ExternalWebViewActivity)
            webView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    val link = request.url.toString()
                    // Returning false keeps http(s) links inside this web view; for other schemes,
                    // returning true cancels the load after the system has been asked to open the
                    // link.
                    if (link.startsWith("http")) return false
                    openOutside(link)
                    return true
                }

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    // The spinner shows for every page load, including links followed inside the
                    // view.
                    progressBar.visibility = View.VISIBLE
                }

                override fun onPageFinished(view: WebView, url: String) {
                    progressBar.visibility = View.GONE
                }
            }

            // Only this first load carries the default headers; pages reached by following links
            // are loaded by the web view itself without them.
            if (url.isBaseAppDomain()) {
                webView.loadUrl(url, getDefaultHeader())
            } else {
                webView.loadUrl(url)
            }
        }
        // The event name carries only the starting URL, not pages visited later.
        AnalyticsCollector.sendScreenEvent("Webview | $url")
    }

    private fun openOutside(url: String) {
        try {
            // Any failure, such as no app being able to handle the scheme, is printed and ignored,
            // so onCreate still goes on to finish().
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
