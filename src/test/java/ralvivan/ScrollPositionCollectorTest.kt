/*
 * Checks that ScrollPositionCollector, used as the collector of a flow of positions, tracks an
 * event only for positions past the first card. For the positions 0, 2, 0 and 3, exactly two
 * events are sent.
 */
package ralvivan

import com.eg.clickstream.Event
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import tracking.Tracking

class ScrollPositionCollectorTest {

    @Test
    fun onlyPositionsPastTheFirstCardAreReportedAsScrolls() = runBlocking {
        val sent = mutableListOf<String>()
        val tracking = object : Tracking {
            override fun track(event: Event, serverPayload: String?) = Unit
            override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) {
                sent += eventName
            }
        }

        flowOf(0, 2, 0, 3).collect(ScrollPositionCollector(tracking))

        assertEquals(2, sent.size)
    }
}
