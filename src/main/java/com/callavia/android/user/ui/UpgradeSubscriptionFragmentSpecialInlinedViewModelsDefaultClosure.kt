/*
 * Returns the wrapped fragment, unchanged, on every call as a fragment-producing function.
 */
package com.callavia.android.user.ui

import androidx.fragment.app.Fragment

class UpgradeSubscriptionFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
