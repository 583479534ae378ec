/*
 * Chooses the ViewModel factory for a lazily resolved owner, falling back to the fragment's own
 * factory.
 */
package com.callavia.android.mainactivity.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ProfileFragmentSpecialInlinedViewModelsDefaultClosure5(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy value here can be the first resolution of the owner. An owner with a
        // default factory supplies it, and any other owner gets the fragment's default instead.
        return with(ownerDelegate.value) {
            if (this is HasDefaultViewModelProviderFactory) {
                defaultViewModelProviderFactory
            } else {
                fragment.defaultViewModelProviderFactory
            }
        }
    }
}
