/*
 * Full-screen web page fragment that loads the URL it was given in its arguments into a WebView
 * with JavaScript and DOM storage turned on. newInstance is the way to create it, because the URL
 * is read back from the argument bundle under the same key when the view is created.
 */
package com.callavia.android.mainactivity.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.callavia.android.R
import com.callavia.android.databinding.FragmentWebkitBinding
import com.callavia.android.utilities.AnalyticsCollector
import com.callavia.android.utilities.activity
import com.callavia.android.utilities.network.AppLinkWebViewClient
import com.callavia.android.utilities.network.FullScreenWebChromeClient
import com.callavia.android.utilities.network.getDefaultHeader
import com.callavia.android.utilities.network.isBaseAppDomain

class WebkitFragment : Fragment(R.layout.fragment_webkit) {

    lateinit var binding: FragmentWebkitBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentWebkitBinding.bind(view)
        val webView = binding.webview
        // A missing argument becomes an empty string, so no page loads, but the screen event is
        // still sent as "Webkit | ".
        val url = arguments?.getString(URL).orEmpty()
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webChromeClient = FullScreenWebChromeClient(binding.root.activity())
        webView.webViewClient = AppLinkWebViewClient(binding.root.activity())
        if (url.isNotEmpty()) {
            // Only URLs on the app's base domain get the default headers, and any other URL is
            // loaded without extra headers.
            if (url.isBaseAppDomain()) {
                webView.loadUrl(url, getDefaultHeader())
            } else {
                webView.loadUrl(url)
            }
        }
        AnalyticsCollector.sendScreenEvent("Webkit | $url")
    }

    companion object {
        private const val URL = "url"
        fun newInstance(url: String): WebkitFragment {
            val fragment = WebkitFragment()
            // The URL travels in the arguments bundle rather than a field, which keeps it stored
            // with the fragment's arguments.
            fragment.arguments = Bundle().apply { putString(URL, url) }
            return fragment
        }
    }
}
