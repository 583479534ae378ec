/*
 * Routes content items to the right screen and builds share intents for them. openAsset picks one
 * of three screens: an external web view for a known url, an article fetch that yields a url, or
 * the native article detail screen. openSectionTopic logs an analytics event, then opens a system
 * browser, an in-app web view, or a section feed fragment through the activity's MainViewModel.
 * shareAsset sends a plain-text chooser at once when a url is known; otherwise it fetches the
 * article on an IO coroutine behind a progress dialog. The share extensions map each model's
 * fields onto shareAsset.
 */
package com.callavia.android.utilities

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.callavia.android.appsetup.config.CustomizationConfig
import com.callavia.android.appsetup.config.ProfileConfig
import com.callavia.android.articledetail.ArticleDetailActivity
import com.callavia.android.articledetail.model.Article
import com.callavia.android.base.BaseActivity
import com.callavia.android.base.ExternalWebViewActivity
import com.callavia.android.db.model.ArticleHistory
import com.callavia.android.db.model.Bookmark
import com.callavia.android.di.AppModule
import com.callavia.android.feed.model.Card
import com.callavia.android.mainactivity.MainViewModel
import com.callavia.android.search.model.SearchItem
import com.callavia.android.sections.model.SectionTopic

import androidx.lifecycle.ViewModelProvider

import dagger.hilt.android.internal.managers.FragmentComponentManager

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Opens the article detail screen for the given article.
 */
private fun openArticle(
    context: Context,
    articleId: String,
    whereFrom: String,
    blockAssets: ArrayList<String> = arrayListOf()
) {
    // Extra keys are plain strings, so any screen reading them must use the same spellings.
    val intent = Intent(context, ArticleDetailActivity::class.java)
    intent.putExtra("articleId", articleId)
    intent.putExtra("whereFrom", whereFrom)
    intent.putStringArrayListExtra("blockAssets", blockAssets)
    context.startActivity(intent)
}

fun openAsset(
    context: Context,
    card: Card?,
    whereFrom: String,
    blockAssets: ArrayList<String> = arrayListOf()
) {
    // A null card does nothing: no navigation and no error.
    if (card == null) return
    openAsset(context, card.uuid, card.assetType, whereFrom, card.url, blockAssets)
}

fun openAsset(
    context: Context,
    id: String,
    assetType: String,
    whereFrom: String,
    url: String = "",
    blockAssets: ArrayList<String> = arrayListOf()
) {
    // Without an id nothing can be fetched, so the url is opened as-is; if the url is also left at
    // its default, the web view gets an empty string.
    if (id.isEmpty()) {
        ExternalWebViewActivity.create(context, url)
        return
    }
    // The web route is taken in global HTML mode, for link or audio assets, or for collections
    // when the profile allows HTML collections; a "collection" with that flag off falls through to
    // openArticle. blockAssets is used only on the native path.
    if (CustomizationConfig.isHtmlMode() || assetType in listOf("link", "audio") ||
        (assetType == "collection" && ProfileConfig.showHtmlCollections())
    ) {
        if (url.isNotEmpty()) {
            ExternalWebViewActivity.create(context, url)
        } else {
            // No url is known yet, so the article is fetched to learn it.
            loadLinkAsset(context, id)
        }
    } else {
        openArticle(context, id, whereFrom, blockAssets)
    }
}

private fun loadLinkAsset(context: Context, id: String) {
    // This scope is tied to no lifecycle, so the work continues even if the calling screen closes.
    CoroutineScope(Dispatchers.IO).launch {
        // Progress dialog shown on the main thread while the article loads
        val dialog = AtomicReference<Dialog?>()
        try {
            // The dialog is kept in a reference so the catch block can dismiss it; if the failure
            // came before set, get() is null and dismissal is skipped.
            withContext(Dispatchers.Main) {
                dialog.set(context.showProgressBar())
            }
            val article = AppModule.getArticleDetailRepository(context).getArticle(id)
            withContext(Dispatchers.Main) {
                dialog.get()?.dismiss()
                ExternalWebViewActivity.create(context, article.url)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            withContext(Dispatchers.Main) {
                dialog.get()?.dismiss()
            }
        }
    }
}

fun openSectionTopic(topic: SectionTopic, activity: BaseActivity, referrer: String = "") {
    // This returns before analytics, so no event is sent for a topic with neither id nor url.
    if (topic.id.isEmpty() && topic.url.isEmpty()) return
    AnalyticsCollector.sendSectionScreenEvent(topic, referrer)
    // Type "external" with an ordinary url goes to the system ACTION_VIEW handler, and other
    // non-section types go to the in-app web view. A url ending ".json" goes to the feed whatever
    // its type.
    if (topic.type != "section" && !topic.url.endsWith(".json")) {
        if (topic.type == "external") {
            val openURL = Intent(Intent.ACTION_VIEW, Uri.parse(topic.url))
            activity.startActivity(openURL)
        } else {
            ExternalWebViewActivity.create(activity, topic.url)
        }
    } else {
        // The provider keyed on the activity returns the view model scoped to that activity, so
        // the feed request reaches that activity's shared instance.
        ViewModelProvider(activity)[MainViewModel::class.java].openFragment("sectionfeed", topic)
    }
}

fun shareAsset(
    assetType: String,
    id: String,
    title: String,
    url: String,
    context: Context
) {
    // An empty url means it must be fetched before anything can be shared.
    if (url.isEmpty()) {
        CoroutineScope(Dispatchers.IO).launch {
            // Progress dialog shown on the main thread while the article loads
            val dialog = AtomicReference<Dialog?>()
            try {
                withContext(Dispatchers.Main) {
                    dialog.set(context.showProgressBar())
                }
                val article = AppModule.getArticleDetailRepository(context).getArticle(id)
                // The main-thread block is an OpenAssetUtilShareLoadedAsset built from the dialog
                // reference, the loaded article and the original type, id and title.
                withContext(
                    Dispatchers.Main,
                    OpenAssetUtilShareLoadedAsset(dialog, article, assetType, id, title, context)
                )
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
                withContext(Dispatchers.Main) {
                    dialog.get()?.dismiss()
                }
            }
        }
    } else {
        // The share event is logged here only on the known-url path; the fetch path does not pass
        // through these lines.
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, assetType)
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, id)
        AnalyticsCollector.sendFirebaseEvent(FirebaseAnalytics.Event.SHARE, bundle)
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_SUBJECT, title)
        intent.putExtra(Intent.EXTRA_TEXT, url)
        intent.type = "text/plain"
        context.startActivity(Intent.createChooser(intent, null))
        // findActivity resolves the activity behind the context, so a wrapped fragment context can
        // still be passed.
        PromptUtil.actionTriggered(PromptUtil.ACTION_ASSET_SHARED, FragmentComponentManager.findActivity(context))
    }
}

/**
 * Show share dialog for this asset.
 * @param context context of Activity or fragment that is using this.
 */
fun Card.share(context: Context) {
    // The prompt is triggered before sharing; Article.share skips this step.
    PromptUtil.triggerObdeVikPrompt(context, "asset_card_share")
    shareAsset(
        type,
        uuid,
        title,
        url,
        context
    )
}

/**
 * Show share dialog for this asset.
 * @param context context of Activity or fragment that is using this.
 */
fun Article.share(context: Context) {
    shareAsset(
        type,
        id,
        title,
        url,
        context
    )
}

/**
 * Show share dialog for this asset.
 * @param context context of Activity or fragment that is using this.
 */
fun SearchItem.share(context: Context) {
    PromptUtil.triggerObdeVikPrompt(context, "asset_card_share")
    shareAsset(
        type,
        id,
        title,
        url,
        context
    )
}

/**
 * Show share dialog for this asset.
 * @param context context of Activity or fragment that is using this.
 */
fun Bookmark.share(context: Context) {
    PromptUtil.triggerObdeVikPrompt(context, "asset_card_share")
    // A bookmark always passes an empty url, so sharing one always takes the fetch path. Null type
    // and title become empty strings.
    shareAsset(
        contentType ?: "",
        id,
        title ?: "",
        "",
        context
    )
}

/**
 * Show share dialog for this asset.
 * @param context context of Activity or fragment that is using this.
 */
fun ArticleHistory.share(context: Context) {
    PromptUtil.triggerObdeVikPrompt(context, "asset_card_share")
    // A null url becomes empty, which sends this share through the fetch path.
    shareAsset(
        assetType ?: "",
        id,
        title ?: "",
        url ?: "",
        context
    )
}
