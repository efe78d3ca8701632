/*
 * Checks the home screen's key components. Asking every component for the operation
 * SavedUpcomingTripCarousel yields exactly one match, which has the SAVED_BOOKED_TRIPS id and the
 * HOME screen. The id list also keeps its declared order.
 */
package com.ixrezo.bookings.launch.performacentti

import com.ixrezo.bookings.performance.tracker.model.ScreenId
import org.junit.Assert.assertEquals
import org.junit.Test

class HomeKeyComponentsTest {

    @Test
    fun homeKeyComponentsAreFoundByTheirNamesAndReportTheirIdsInOrder() {
        val found = getHomeKeyComponents().mapNotNull { it.getKeyComponentByOperationName("SavedUpcomingTripCarousel") }

        assertEquals(listOf(HomeComponentId.SAVED_BOOKED_TRIPS), found.map { it.componentId })
        assertEquals(ScreenId.HOME, found.single().screenId)
        // Order is asserted: recent_searches_carousel must come before saved_booked_trips.
        assertEquals(listOf("recent_searches_carousel", "saved_booked_trips"), getHomeKeyComponentsIds())
    }
}
