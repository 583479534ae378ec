/*
 * Picks the CreationExtras for a view-model lookup. Extras from the caller's producer win.
 * Otherwise the lazily resolved owner's default extras are used, or CreationExtras.Empty when the
 * owner supplies no defaults.
 */
package com.callavia.android.onboarding.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** Supplies the [CreationExtras] for [SubscribeFragment]'s `by viewModels` delegate.  */
class SubscribeFragmentSpecialInlinedViewModelsDefaultClosure4(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        // The owner is only resolved when the producer is missing or returns null.
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
