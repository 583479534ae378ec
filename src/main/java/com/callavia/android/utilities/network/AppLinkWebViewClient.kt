package com.callavia.android.utilities.network

import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.base.BaseActivity
import com.callavia.android.base.LINK_DATA

import org.greenrobot.eventbus.EventBus

/**
 * Keeps the site's pages in the web view, hands links the app handles itself (sign-in, subscribe,
 * sections, assets ... see [ProfileConfig.getAppLinkingAction]) to the main screen as link data, and
 * opens other schemes (mail, phone, store) with the system.
 */
class AppLinkWebViewClient(private val activity: BaseActivity) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        if (!url.startsWith("http")) {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, request.url))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }
        if (ProfileConfig.getAppLinkingAction(url) != null) {
            EventBus.getDefault().post(Pair(LINK_DATA, url))
            return true
        }
        if (url.isBaseAppDomain()) {
            view.loadUrl(url, getDefaultHeader())
            return true
        }
        return false
    }
}
