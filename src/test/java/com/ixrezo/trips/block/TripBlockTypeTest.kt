/*
 * getTripBlockType maps a TemplateComponent's type string to a TripBlockType by exact,
 * case-sensitive match, so a known name in lower case falls to UNKNOWN.
 */
package com.ixrezo.trips.block

import com.eg.android.core.template.models.TemplateComponent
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
