/*
 * Supplies the activity's default view model factory each time it is invoked.
 */
package com.callavia.android.eedition.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class EEditionPagesActivitySpecialInlinedViewModelsDefaultClosure(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
