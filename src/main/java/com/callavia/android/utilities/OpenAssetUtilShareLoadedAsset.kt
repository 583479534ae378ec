/*
 * A suspend function object that, when invoked, dismisses whatever dialog the shared reference
 * currently holds and then passes the article URL, with the stored asset type, id and title, to
 * shareAsset. The scope argument is not used.
 */
package com.callavia.android.utilities

import android.app.Dialog
import android.content.Context
import com.callavia.android.articledetail.model.Article
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

internal class OpenAssetUtilShareLoadedAsset(
    private val dialog: AtomicReference<Dialog?>,
    private val article: Article,
    private val assetType: String,
    private val id: String,
    private val title: String,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        dialog.get()?.dismiss()
        // An empty URL skips sharing, but the dialog has already been dismissed.
        if (article.url.isNotEmpty()) {
            shareAsset(
                assetType = assetType,
                id = id,
                title = title,
                url = article.url,
                context = context
            )
        }
    }
}
