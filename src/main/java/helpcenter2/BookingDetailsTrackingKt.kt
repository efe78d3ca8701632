/*
 * Builds two help-center clickstream events for the booking details page and hands each to the
 * receiving Tracking instance's track. Both extension functions set the same event category and
 * page name but use different HelpCenterPage action locations, and each wraps the caller's values
 * in a one-element array.
 */
package helpcenter2

import tracking.Tracking
import clickstream.Event as EventDetails
import clickstream.Experience as Experience2
import clickstream.HelpCenterTripBookingIntentSelected
import clickstream.WorkFlowList
import clickstream.WorkFlowListItem
import bookingscount.BookingEventDetails
import bookingscount.BookingExperience
import bookingscount.BookingCountEvent
import bookingscount.BookingCountList
import bookingscount.BookingCountItem

/**
 * All three arguments may be null and are copied unchanged into the single workflow item, with no
 * checks before tracking.
 */
public fun Tracking.trackBookingDetailsView(intent: String?, productLine: String?, orderLineId: String?, ) {
    val eventTracking = HelpCenterTripBookingIntentSelected(
        event = EventDetails(
            eventCategory = "search",
            actionLocation = HelpCenterPage.BOOKING_DETAILS_VA.value()
        ),
        experience = Experience2(
            pageName = "help_center_booking_details"
        ), workFlowList = WorkFlowList(
            arrayOf(
                WorkFlowListItem(
                    intent = intent,
                    orderLineId = orderLineId,
                    productLine = productLine
                )
            )
        )
    )
    this.track(eventTracking)
}

/**
 * A null booking count is sent as 0, so trackBookingsCount(null, h) and trackBookingsCount(0, h)
 * send identical events; the header becomes the item's code.
 */
public fun Tracking.trackBookingsCount(numberOfBookings: Int?, header : String?) {
    val eventTracking = BookingCountEvent(
        event = BookingEventDetails(
            eventCategory = "search",
            actionLocation =  HelpCenterPage.BOOKING_DETAILS.value()
        ), experience = BookingExperience(
            pageName = "help_center_booking_details"
        ), bookingCountList = BookingCountList(
            arrayOf(
                BookingCountItem(
                    code = header,
                    bookingCount = numberOfBookings ?: 0
                )
            )
        )
    )
    this.track(eventTracking)
}
