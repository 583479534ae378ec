/*
 * Loads one article by id through the view model's repository and passes it to resultListener, as
 * a suspend block run with a coroutine scope.
 */
package com.callavia.android.articledetail

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.callavia.android.articledetail.model.Article
import kotlinx.coroutines.CoroutineScope

internal class ArticleDetailViewModelLoadChildArticleClosure(
    private val showProgress: Boolean,
    private val viewModel: ArticleDetailViewModel,
    private val resultListener: (Article) -> Unit,
    private val id: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Loading is flagged only when showProgress is set, but it is cleared after both success
        // and failure.
        if (showProgress) viewModel._isLoading.postValue(true)
        try {
            val article = viewModel.repository.getArticle(id)
            resultListener(article)
        }catch (e:Exception) {
            // The error is logged and recorded, not rethrown, so resultListener is simply not
            // called.
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        viewModel._isLoading.postValue(false)
    }
}
