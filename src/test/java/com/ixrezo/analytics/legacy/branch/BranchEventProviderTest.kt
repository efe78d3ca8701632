/*
 * Checks that BranchEventProvider retains the latest init result for a collector that subscribes
 * afterwards, and that its factories carry the given event name and product name.
 */
package com.ixrezo.analytics.legacy.branch

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BranchEventProviderTest {

    @Test
    fun initResultReachesALateCollectorAndEventsCarryTheirName() = runBlocking {
        val provider = BranchEventProvider()

        provider.setBranchInitResult(BranchInitResult.DEFERRED_DEEPLINK)

        // first() suspends until a value arrives, so returning at once shows the earlier result
        // was retained. Without that, runBlocking would hang.
        assertEquals(BranchInitResult.DEFERRED_DEEPLINK, provider.branchInitResultFlow.first())
        assertEquals("hotel_booked", provider.getBranchEvent("hotel_booked").eventName)
        assertEquals("Hotel", provider.getBranchUniversalObject("Hotel").contentMetadata.productName)
    }
}
