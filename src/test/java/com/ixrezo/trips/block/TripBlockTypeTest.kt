package com.ixrezo.trips.block

import com.ixrezo.bookings.data.template.TemplateComponent
import org.junit.Assert.assertEquals
import org.junit.Test

class TripBlockTypeTest {

    @Test
    fun aComponentPicksTheBlockOfItsExactTypeAndAnyOtherIsUnknown() {
        assertEquals(TripBlockType.TRIP_STATIC_MAP, TemplateComponent("TripStaticMapBlock").getTripBlockType())
        assertEquals(TripBlockType.LEGACY_TRIP_NAV_BAR, TemplateComponent("TripOverviewNavBar").getTripBlockType())
        assertEquals(TripBlockType.UNKNOWN, TemplateComponent("tripstaticmapblock").getTripBlockType())
    }
}
