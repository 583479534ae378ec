/*
 * Supplies the fragment it was built with each time it is invoked.
 */
package com.callavia.android.mainactivity.fragment

import androidx.fragment.app.Fragment

class ProfileFragmentSpecialInlinedViewModelsDefaultClosure(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
