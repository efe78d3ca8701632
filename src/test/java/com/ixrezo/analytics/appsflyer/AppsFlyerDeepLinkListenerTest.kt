/*
 * Checks that AppsFlyerDeepLinkListener still forwards a DeepLinkResult carrying no deep link to
 * its source, as exactly one null update rather than skipping it.
 */
package com.ixrezo.analytics.appsflyer

import com.appsflyer.deeplink.DeepLinkResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppsFlyerDeepLinkListenerTest {

    @Test
    fun resultWithoutDeepLinkStillUpdatesTheSourceWithNull() {
        val updates = mutableListOf<String?>()
        val source = object : AppsFlyerDeepLinkSource {
            override val deeplinkFlow: SharedFlow<String?> = MutableSharedFlow()
            override fun updateState(deepLinkValue: String?) {
                updates += deepLinkValue
            }
        }

        // Both DeepLinkResult arguments are null, so the result holds no deep link value.
        AppsFlyerDeepLinkListener(source).onDeepLinking(DeepLinkResult(null, null))

        assertEquals(listOf<String?>(null), updates)
    }
}
