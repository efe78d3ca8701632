/*
 * Checks that toClickstreamEvent turns each SaveYourWayEvent into its own schema event class.
 * Serializing the presented event with Gson shows where each TrackingInfo value lands in the
 * output.
 */
package checkout.tracking

import clickstream.schema.SaveYourWayHowItWorksClosedEvent
import com.google.gson.Gson
import howitworkspresented.SaveYourWayHowItWorksPresentedEvent
import howitworksselected.SaveYourWayHowItWorksSelectedEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import tracking.TrackingInfo

class ClickstreamEventMapperTest {

    /**
     * In the expected JSON, these positional values appear as session_id "s-1", tpid "7", eapid
     * "2", user_guid "guid-9" and checkout_domain "hotel".
     */
    private val info = TrackingInfo("s-1", "7", "2", "guid-9", "hotel")

    @Test
    fun eachSaveYourWayEventBecomesItsOwnClickstreamEventCarryingTheTrackingInfo() {
        assertTrue(toClickstreamEvent(SaveYourWayEvent.SAVE_YOUR_WAY_HOW_IT_WORKS_SELECTED, info) is SaveYourWayHowItWorksSelectedEvent)
        assertTrue(toClickstreamEvent(SaveYourWayEvent.SAVE_YOUR_WAY_HOW_IT_WORKS_CLOSED, info) is SaveYourWayHowItWorksClosedEvent)

        val presented = toClickstreamEvent(SaveYourWayEvent.SAVE_YOUR_WAY_HOW_IT_WORKS_PRESENTED, info)
        // The whole string is compared, so key order and nesting matter. Gson leaves out null
        // fields by default, so any extra non-null field would also break this.
        assertEquals(
            """{"event":{"session_id":"s-1"},"experience":{"tpid":"7","eapid":"2","user_guid":"guid-9"},"checkout":{"checkout_domain":"hotel"}}""",
            Gson().toJson(presented as SaveYourWayHowItWorksPresentedEvent)
        )
    }
}
