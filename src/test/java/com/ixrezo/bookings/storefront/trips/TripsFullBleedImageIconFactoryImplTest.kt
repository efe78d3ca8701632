/*
 * Checks the mapping from a trip folder's line of business to its icon. Five lines each map to a
 * LobIcon with its own drawable and a null second argument, and rail, insurance and unknown map to
 * null. The factory takes no dependencies, so this test runs without Robolectric.
 */
package com.ixrezo.bookings.storefront.trips

import com.ixrezo.bookings.R
import com.ixrezo.bookings.itin.tripstore.data.TripFolderLOB
import icons.LobIcon
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TripsFullBleedImageIconFactoryImplTest {

    private val factory = TripsFullBleedImageIconFactoryImpl()

    @Test
    fun eachBookableLineOfBusinessGetsItsOwnIcon() {
        // LobIcon is compared with equals, so the second argument must also be null for the
        // assertion to pass.
        assertEquals(LobIcon(R.drawable.icon__lob_hotels, null), factory.lobIcon(TripFolderLOB.HOTEL))
        assertEquals(LobIcon(R.drawable.icon__lob_flights, null), factory.lobIcon(TripFolderLOB.AIR))
        assertEquals(LobIcon(R.drawable.icon__lob_cars, null), factory.lobIcon(TripFolderLOB.CAR))
        assertEquals(LobIcon(R.drawable.icon__lob_activities, null), factory.lobIcon(TripFolderLOB.ACTIVITY))
        assertEquals(LobIcon(R.drawable.icon__lob_cruise, null), factory.lobIcon(TripFolderLOB.CRUISE))
    }

    @Test
    fun railInsuranceAndUnknownAreLeftOut() {
        // Null here means no icon at all, not a fallback icon.
        assertNull(factory.lobIcon(TripFolderLOB.RAIL))
        assertNull(factory.lobIcon(TripFolderLOB.INSURANCE))
        assertNull(factory.lobIcon(TripFolderLOB.UNKNOWN))
    }
}
