package com.callavia.android.appsetup

import com.callavia.android.base.LINK_DATA
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus

// Posts the in-app message link on the event bus after a short delay
internal class AppSetupActivityPostInAppMessageLink(
    private val link: String
) : suspend (CoroutineScope) -> Unit {
    /**
     * Subscribers get a Pair keyed by LINK_DATA about 300 ms after launch; a subscriber registered
     * later does not receive it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        delay(300)
        EventBus.getDefault().post(Pair(LINK_DATA, link))
    }
}
