package com.obdevik.promotion.model

import kotlinx.coroutines.CoroutineScope

// Coroutine body that simply runs the given suspending action.
internal class PromptExecuteCallClosure(
    private val action: suspend () -> Unit
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored. The action runs in the calling coroutine and is cancelled
     * with it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        action()
    }
}
