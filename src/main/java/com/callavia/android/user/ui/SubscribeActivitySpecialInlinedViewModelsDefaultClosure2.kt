/*
 * Wraps an activity as a function returning its ViewModelStore, so view models resolved through it
 * are scoped to that activity.
 */
package com.callavia.android.user.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class SubscribeActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
