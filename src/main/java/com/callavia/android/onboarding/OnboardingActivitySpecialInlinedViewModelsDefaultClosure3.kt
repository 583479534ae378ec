package com.callavia.android.onboarding

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Wraps an optional extras producer; invoke narrows the result to non-null, so callers always
 * receive extras.
 */
class OnboardingActivitySpecialInlinedViewModelsDefaultClosure3(private val extrasProducer: Function0<CreationExtras?>?, private val activity: ComponentActivity) :
    Function0<CreationExtras?> {
    // Falls back to the activity's default extras when no producer is given or it yields null
    override fun invoke(): CreationExtras {
        val extras = if (extrasProducer != null) extrasProducer.invoke() else null
        if (extras != null) {
            return extras
        } else {
            return activity.defaultViewModelCreationExtras
        }
    }
}
