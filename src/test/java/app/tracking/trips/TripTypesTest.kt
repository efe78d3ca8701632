/*
 * Checks findTripTypeFromPackages over fake TriggeredPackage offers. Unselected offers are
 * skipped, codes match regardless of case, an unknown code gives FLIGHT_HOTEL, and no selected
 * offer gives null.
 */
package app.tracking.trips

import app.content.TripType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import packagemodels.TriggeredPackage

class TripTypesTest {
    private fun offer(code: String?, selected: Boolean = true) = object : TriggeredPackage {
        override fun isSelected() = selected
        override fun typeCode() = code
    }

    @Test
    fun theFirstSelectedPackagesCodeGivesTheTripTypeWhateverItsCaseAndAnUnknownCodeFlightAndHotel() {
        // The unselected "fc" is passed over, so the lowercase-insensitive match on "HC" decides
        // the result.
        assertEquals(TripType.HOTEL_CAR, listOf(offer("fc", selected = false), offer("HC")).findTripTypeFromPackages())
        assertEquals(TripType.FLIGHT_HOTEL, listOf(offer("xyz")).findTripTypeFromPackages())
        assertNull(listOf(offer("fc", selected = false)).findTripTypeFromPackages())
    }
}
