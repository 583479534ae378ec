/*
 * Hands back the activity's default ViewModel factory each time it is invoked, as a
 * factory-producing function.
 */
package com.callavia.android.appsetup

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class AppSetupActivitySpecialInlinedViewModelsDefaultClosure4(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
