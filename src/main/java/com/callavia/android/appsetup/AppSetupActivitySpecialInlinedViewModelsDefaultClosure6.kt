/*
 * Supplies creation extras from the optional producer. When the producer is null, it falls back to
 * the activity's default creation extras.
 */
package com.callavia.android.appsetup

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class AppSetupActivitySpecialInlinedViewModelsDefaultClosure6(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
