/*
 * Loads the child articles at indices start until end one at a time, republishing the sorted list
 * of loaded children after each one.
 */
package com.callavia.android.articledetail

import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

internal class ArticleDetailViewModelLoadCollectionDataClosure(
    private val start: Int,
    private val end: AtomicReference<Int?>,
    private val viewModel: ArticleDetailViewModel,
    private val childrenIds: List<String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // end must already hold a non-null value, or the !! throws. It is read once, when the
        // range is built.
        for (i in start until end.get()!!) {
            try {
                val child = viewModel.repository.getArticle(childrenIds[i])
                // Children inherit the parent's hide flags, and default to false when no parent
                // article is loaded.
                child.hideDetails = viewModel.article.value?.hideDetails ?: false
                child.hideHeadlines = viewModel.article.value?.hideHeadlines ?: false
                viewModel.loadedChildren.add(child)

                // re-assign to trigger Observers for current batch
                viewModel._children.postValue(viewModel.loadedChildren.sortedBy { childrenIds.indexOf(it.id) })
            }catch (e: Exception) {
                // A failed child is skipped and the loop moves on to the next index.
                e.printStackTrace()
            }
        }
        // Cleared only after every index in the range has been tried.
        viewModel._isLoading.postValue(false)
    }
}
