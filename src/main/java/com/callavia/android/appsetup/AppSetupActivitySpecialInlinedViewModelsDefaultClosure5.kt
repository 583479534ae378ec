/*
 * Produces the activity's ViewModelStore whenever invoked, filling the role of a store-producing
 * function.
 */
package com.callavia.android.appsetup

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class AppSetupActivitySpecialInlinedViewModelsDefaultClosure5(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
