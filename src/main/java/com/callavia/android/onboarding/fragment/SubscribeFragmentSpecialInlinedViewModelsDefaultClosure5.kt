/*
 * Picks the view-model factory. The owner's default factory is preferred, and the fragment's own
 * default factory is used when the owner does not provide one.
 */
package com.callavia.android.onboarding.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/** Supplies the [ViewModelProvider.Factory] for [SubscribeFragment]'s `by viewModels` delegate.  */
class SubscribeFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            // Reached when the resolved owner does not implement
            // HasDefaultViewModelProviderFactory.
            thisViewModels.defaultViewModelProviderFactory
        }
    }
}
