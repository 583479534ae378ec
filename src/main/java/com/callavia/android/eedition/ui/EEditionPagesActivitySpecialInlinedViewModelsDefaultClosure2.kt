/*
 * Returns the activity's ViewModelStore on each call, so view models looked up through it belong
 * to that activity.
 */
package com.callavia.android.eedition.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class EEditionPagesActivitySpecialInlinedViewModelsDefaultClosure2(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
