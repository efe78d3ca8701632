/*
 * Calls the booking-details tracking extensions on a Tracking object that keeps every event passed
 * to track. It then inspects the typed events by the order they were sent.
 */
package helpcenter2

import bookingscount.BookingCountEvent
import clickstream.HelpCenterTripBookingIntentSelected
import com.eg.clickstream.Event
import org.junit.Assert.assertEquals
import org.junit.Test
import tracking.Tracking

class BookingDetailsTrackingTest {

    private val sent = mutableListOf<Event>()
    private val tracking = object : Tracking {
        override fun track(event: Event, serverPayload: String?) {
            sent += event
        }
        // trackEvent does nothing here, so only events sent through track are recorded.
        override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) = Unit
    }

    @Test
    fun aBookingIntentGoesOutAsOneWorkflowItemAndAMissingCountAsZero() {
        tracking.trackBookingDetailsView("cancel", "HOTEL", "line-7")
        // A null count must come out as a booking count of 0 under the given code.
        tracking.trackBookingsCount(null, "Upcoming")

        val intent = sent[0] as HelpCenterTripBookingIntentSelected
        val item = intent.workFlowList!!.workFlowList!!.single()
        // The call passed intent, product line and order line ID. The single workflow item stores
        // them as intent, order line ID and product line.
        assertEquals(listOf("cancel", "line-7", "HOTEL"), listOf(item.intent, item.orderLineId, item.productLine))
        assertEquals(HelpCenterPage.BOOKING_DETAILS_VA.value(), intent.event.actionLocation)
        val count = (sent[1] as BookingCountEvent).bookingCountList!!.bookingCountList!!.single()
        assertEquals("Upcoming" to 0, count.code to count.bookingCount)
    }
}
