/*
 * Forwards each call to the wrapped owner producer, so the owner is looked up only when invoked.
 */
package com.callavia.android.user.ui

import androidx.lifecycle.ViewModelStoreOwner

class UpgradeSubscriptionFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
