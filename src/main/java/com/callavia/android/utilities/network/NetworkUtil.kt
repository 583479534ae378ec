package com.callavia.android.utilities.network

import android.content.Context
import android.net.Uri
import android.util.Patterns
import android.webkit.WebView
import android.webkit.WebViewClient
import com.callavia.android.base.X_CALLAVIA_NOW_API_VERSION
import com.callavia.android.db.Prefs
import com.callavia.android.feed.model.Card
import java.util.Locale

/** A resource url that points at an image file (resize queries and the like after the name allowed). */
fun String.isResourceImage(): Boolean {
    val path = substringBefore('?').substringBefore('#').lowercase(Locale.ROOT)
    return listOf(".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp").any { path.endsWith(it) }
}

/** The host of the site's own pages, which get the app's headers (see [getDefaultHeader]). */
private const val BASE_APP_DOMAIN = "publisher.example"

fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

fun String.isValidURL(): Boolean = Patterns.WEB_URL.matcher(this).matches()

fun String.isBaseAppDomain(): Boolean {
    val host = Uri.parse(this).host ?: return false
    return host == BASE_APP_DOMAIN || host.endsWith(".$BASE_APP_DOMAIN")
}

/** Headers the app sends with its own web pages, as the web login does. */
fun getDefaultHeader(): Map<String, String> = mapOf(X_CALLAVIA_NOW_API_VERSION to "3.0")

/**
 * Appends the ad/video [macros] to [url] and fills the macro placeholders in both with the values of
 * the [video] card and the player size.
 */
fun appendMacrosToUrl(url: String, video: Card?, macros: String, playerHeight: Int, playerWidth: Int): String {
    if (url.isEmpty()) return url
    val params = macros.trim().removePrefix("?").removePrefix("&")
    val full = if (params.isEmpty()) url else url + (if (url.contains("?")) "&" else "?") + params
    return full
        .replace("[timestamp]", System.currentTimeMillis().toString())
        .replace("[player_height]", playerHeight.toString())
        .replace("[player_width]", playerWidth.toString())
        .replace("[asset_id]", Uri.encode(video?.uuid ?: ""))
        .replace("[title]", Uri.encode(video?.title ?: ""))
        .replace("[keywords]", Uri.encode(video?.keywords ?: ""))
        .replace("[description_url]", Uri.encode(video?.url ?: ""))
}

/**
 * Opens the logged-in user's auth assertion url in a web view that is never shown, so the site's web
 * session (cookies for the app's web views) follows the app login.
 */
fun loadAssertionUrlInBackground(context: Context) {
    val url = Prefs.authAssertionUrl
    if (url.isEmpty()) return
    WebView(context).apply {
        settings.javaScriptEnabled = true
        webViewClient = WebViewClient()
        loadUrl(url, getDefaultHeader())
    }
}
