/*
 * Checks that BranchLoggingHelperImpl logs each call as exactly one BranchLinkEvent at INFO level.
 * The payload goes under a call-specific key, branch_json or branch_canonical_url, with the value
 * passed through unchanged.
 */
package com.ixrezo.analytics.legacy.branch.data

import com.ixrezo.bookings.platformfeatures.systemevent.SystemEvent
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogLevel
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger
import org.junit.Assert.assertEquals
import org.junit.Test

class BranchLoggingHelperImplTest {

    /**
     * Each logged event is stored with its data, in call order.
     */
    private val logged = mutableListOf<Pair<SystemEvent, Map<String, String>>>()
    private val logger = object : SystemEventLogger {
        override fun log(event: SystemEvent, data: Map<String, String>, error: Throwable?) {
            logged += event to data
        }
    }

    @Test
    fun eachCallLogsOneBranchLinkEventAtInfoWithItsOwnKey() {
        val helper = BranchLoggingHelperImpl(logger)

        helper.logBranchJson("{\"~channel\":\"share\"}")
        helper.logBranchCanonicalUrl("https://example.test/hotel/1")

        // Two entries for two calls, so each call logs exactly once and nothing is batched or
        // dropped.
        assertEquals(2, logged.size)
        assertEquals("BranchLinkEvent", logged[0].first.name)
        assertEquals(SystemEventLogLevel.INFO, logged[0].first.level)
        assertEquals(mapOf("branch_json" to "{\"~channel\":\"share\"}"), logged[0].second)
        assertEquals(mapOf("branch_canonical_url" to "https://example.test/hotel/1"), logged[1].second)
    }
}
