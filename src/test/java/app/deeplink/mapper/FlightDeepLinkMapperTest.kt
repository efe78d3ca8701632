/*
 * Checks the flight deep-link mapping functions hasSearchCriteria and toFlightSearch. They are
 * applied both to links parsed from a URL by UniversalDeepLinkParser and to a FlightDeepLink
 * filled in by hand. The URL case traces a route with two dates into a round trip with default
 * travellers and no market. The hand-built case shows legs, traveller counts and cabin class
 * carried into the search input. A route without dates gives false and a null search.
 */
package app.deeplink.mapper

import app.content.DateInput
import app.content.FlightTripType
import app.content.PassengerInput
import app.content.PassengerType
import com.apollographql.apollo3.api.Optional
import com.ixrezo.bookings.deeplink.FlightDeepLink
import com.ixrezo.bookings.deeplink.UniversalDeepLinkParser
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlightDeepLinkMapperTest {

    /**
     * The cast throws ClassCastException if the parser returns any other link type, which fails
     * the test.
     */
    private fun parse(url: String) = UniversalDeepLinkParser().parseDeepLink(url.toHttpUrl(), afterAuth = false) as FlightDeepLink

    // The search entry screen asks the mapper whether a parsed flight link holds a whole search;
    // a return date makes the search a round trip with the way back reversed.
    @Test
    fun aFlightLinkWithARouteAndDatesBecomesARoundTripSearch() {
        // The URL carries no traveller or cabin parameters, so their defaults are what gets
        // checked.
        val link = parse("https://www.example.com/Flights?origin=SEA&destination=LAX&departureDate=2027-03-01&returnDate=2027-03-08")

        assertTrue(link.hasSearchCriteria())
        val search = link.toFlightSearch()!!.flightSearch
        assertEquals(FlightTripType.ROUND_TRIP, search.tripType)
        assertEquals(listOf("SEA" to "LAX", "LAX" to "SEA"), search.legs.map { it.origin to it.destination })
        // DateInput takes day, month and year in that order; the way back departs on the link's
        // return date.
        assertEquals(DateInput(8, 3, 2027), search.legs[1].departureDate)
        // With no traveller counts in the link, the search holds a single adult.
        assertEquals(listOf(PassengerInput(type = PassengerType.ADULT)), search.passengers)
        // With no cabin class, no market is sent at all.
        assertEquals(Optional.Absent, search.market)

        // A route without a departure date is not a full search, so there is no search to build
        // either.
        assertFalse(parse("https://www.example.com/Flights?origin=SEA&destination=LAX").hasSearchCriteria())
        assertNull(parse("https://www.example.com/Flights?origin=SEA&destination=LAX").toFlightSearch())
    }

    // Legs take precedence over the top-level route; an incomplete leg is dropped, infants on a
    // lap and older children are told apart by age, and seniors count as adults.
    @Test
    fun legsTravellersAndCabinComeFromTheLink() {
        val link = FlightDeepLink().apply {
            origin = "SEA"; destination = "LAX"; departureDate = LocalDate(2027, 3, 1)
            // The second leg lacks a destination and a date; it is dropped, and the top-level
            // route is not used because legs are present.
            queryLegs = listOf(FlightDeepLink.QueryLeg("BOS", "NYC", LocalDate(2027, 4, 2)), FlightDeepLink.QueryLeg("NYC", null, null))
            numAdults = 0; numSeniors = 1; children = listOf(1, 6); infantSeatingInLap = true; cabinClass = "Premium Economy"
        }

        assertTrue(link.hasSearchCriteria())
        val search = link.toFlightSearch()!!.flightSearch
        assertEquals(listOf("BOS" to "NYC"), search.legs.map { it.origin to it.destination })
        // One usable leg remains, so the trip is one-way.
        assertEquals(FlightTripType.ONE_WAY, search.tripType)
        // Adults come first, then the children in the order their ages are listed.
        assertEquals(
            listOf(PassengerType.ADULT, PassengerType.ADULT, PassengerType.INFANT_IN_LAP, PassengerType.CHILD),
            search.passengers.map { it.type },
        )
        // Adults carry no age; age 1 with lap seating becomes an infant in lap, and age 6 becomes
        // a child.
        assertEquals(listOf(Optional.Absent, Optional.Absent, Optional.Present(1), Optional.Present(6)), search.passengers.map { it.age })
        // The cabin label "Premium Economy" maps to the enum constant PREMIUM_ECONOMY.
        assertEquals("PREMIUM_ECONOMY", (search.market as Optional.Present).value!!.cabinClass.name)
    }
}
