package com.callavia.android.mainactivity.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Opens the debug menu once the delay has passed
internal class ProfileFragmentOpenDebugMenuAfterDelay(
    private val fragment: ProfileFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Six seconds.
        delay(6000L)
        // Shown on the parent fragment manager under the tag "debug".
        DialogDebugMenu().show(fragment.parentFragmentManager, "debug")
    }
}
