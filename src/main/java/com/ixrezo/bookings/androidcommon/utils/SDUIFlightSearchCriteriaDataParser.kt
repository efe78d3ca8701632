/*
 * Converts SDUI flight search criteria into FlightSearchParams. Origin, destination and departure
 * date come from the first journey of the primary criteria, and the origin and destination are
 * wrapped in SuggestionV4 objects that hold only an airport code. The return date, traveler
 * counts, cabin class and trip type are mapped from the same primary criteria.
 */
package com.ixrezo.bookings.androidcommon.utils

import com.ixrezo.bookings.androidcommon.trips.getAdultsCount
import com.ixrezo.bookings.androidcommon.trips.getChildrenAgesList
import com.ixrezo.bookings.androidcommon.trips.toFlightSearchTripType
import com.ixrezo.bookings.data.SuggestionV4
import com.ixrezo.bookings.data.flights.FlightSearchParams
import com.ixrezo.bookings.data.sdui.toLocalDate
import com.ixrezo.bookings.data.sdui.trips.SDUIFlightSearchCriteriaData
import com.ixrezo.bookings.data.sdui.trips.SDUIPrimaryFlightCriteriaData
import org.joda.time.LocalDate

/**
 * Uses the first journey's arrival date when it has one. Otherwise it uses the second journey's
 * departure date if a second journey exists, and returns null if not, so a single journey without
 * an arrival date yields no return date. An empty journey list throws on index 0.
 */
private fun getReturnDate(searchCriteria: SDUIPrimaryFlightCriteriaData): LocalDate? {
    val departureArrivalDate = searchCriteria.journeyCriterias[0].arrivalDate?.toLocalDate()
    return departureArrivalDate ?: if (searchCriteria.journeyCriterias.size > 1) {
        searchCriteria.journeyCriterias[1].departureDate.toLocalDate()
    } else null
}

/**
 * first() throws on an empty journey list, so at least one journey must be present.
 */
fun SDUIFlightSearchCriteriaData.toSearchParams(): FlightSearchParams {
    val v4FlightSearchOrigin = SuggestionV4().apply {
        hierarchyInfo = SuggestionV4.HierarchyInfo().apply {
            airport = SuggestionV4.Airport().apply {
                airportCode = primary.journeyCriterias.first().origin
            }
        }
    }

    val v4FlightSearchDestination =  SuggestionV4().apply {
        hierarchyInfo = SuggestionV4.HierarchyInfo().apply {
            airport = SuggestionV4.Airport().apply {
                airportCode = primary.journeyCriterias.first().destination
            }
        }
    }

    val departureDate = primary.journeyCriterias.first().departureDate.toLocalDate()
    val returnDate = getReturnDate(primary)
    val adultsCount = getAdultsCount(primary.travelers)
    val childrenAges = getChildrenAgesList(primary.travelers)
    // Missing search preferences or a missing cabin class become an empty string rather than null.
    val cabinClass = primary.searchPreferences?.cabinClass?.rawValue ?: ""

    val flightTripType = primary.tripType.toFlightSearchTripType()
    return FlightSearchParams(v4FlightSearchOrigin, v4FlightSearchDestination, departureDate, returnDate, adultsCount,
            childrenAges, false, cabinClass, null, null, "", null, null, flightTripType)
}
