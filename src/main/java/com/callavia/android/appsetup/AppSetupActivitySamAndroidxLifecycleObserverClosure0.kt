/*
 * Wraps a Kotlin function as a lifecycle Observer. Equality and hashing go through the wrapped
 * function, so two wrappers around the same function count as the same observer.
 */
package com.callavia.android.appsetup

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * An [Observer] that passes every change on to the given [function].
 */
internal class AppSetupActivitySamAndroidxLifecycleObserverClosure0<T>(private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {

    override fun onChanged(value: T) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Only another observer that is also a function adapter, holding an equal delegate, can be
        // equal.
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else false
    }

    override fun hashCode() = getFunctionDelegate().hashCode()
}
