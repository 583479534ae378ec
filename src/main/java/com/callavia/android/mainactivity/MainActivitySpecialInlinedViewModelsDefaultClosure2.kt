/*
 * Reads the store from the activity on every call instead of capturing it once when the closure is
 * built.
 */
package com.callavia.android.mainactivity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the activity's ViewModelStore for viewModels<MainViewModel>().
 */
class MainActivitySpecialInlinedViewModelsDefaultClosure2(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
