/*
 * Builds flight search criteria from a parsed flight deep link and checks what the soft package
 * extension does to them. The criteria come from the universal parser and the toFlightSearch
 * mapper, so the flight part is whatever that mapping produces for this SEA to LAX link.
 */
package com.ixrezo.bookings.androidcommon.searchentry

import app.content.CarSearchCriteriaInput
import app.content.SearchOption
import app.deeplink.mapper.toFlightSearch
import com.apollographql.apollo3.api.Optional
import com.ixrezo.bookings.deeplink.FlightDeepLink
import com.ixrezo.bookings.deeplink.UniversalDeepLinkParser
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FlightSearchCriteriaExtensionsTest {

    // A soft package keeps the flight search and asks for a hotel through the car criteria's one
    // search option, whatever car criteria the search held before.
    @Test
    fun aSoftPackageAddsOnlyTheAddHotelOption() {
        val link = UniversalDeepLinkParser().parseDeepLink(
            "https://www.example.com/Flights?origin=SEA&destination=LAX&departureDate=2027-03-01".toHttpUrl(),
            afterAuth = false,
        ) as FlightDeepLink
        // The !! fails the test if the mapper gives no criteria for this link.
        val criteria = link.toFlightSearch()!!
        // A different car search option is planted first, so the test shows that withSoftPackage
        // replaces the options instead of adding to them.
        val withOtherOption = criteria.copy(
            carSearchCriteria = Optional.present(CarSearchCriteriaInput(searchOptions = Optional.present(listOf(SearchOption("other", true)))))
        )

        val softPackage = withOtherOption.withSoftPackage()

        // The flight part matches the unmodified criteria, so only the car criteria change.
        assertEquals(criteria.flightSearch, softPackage.flightSearch)
        assertEquals(
            Optional.present(CarSearchCriteriaInput(searchOptions = Optional.present(listOf(SearchOption("addHotel", true))))),
            softPackage.carSearchCriteria,
        )
    }
}
