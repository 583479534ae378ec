/*
 * Exposes the activity's ViewModelStore as a no-argument function, so ViewModel lookup can read it
 * lazily.
 */
package com.callavia.android.onboarding

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class OnboardingActivitySpecialInlinedViewModelsDefaultClosure2(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
