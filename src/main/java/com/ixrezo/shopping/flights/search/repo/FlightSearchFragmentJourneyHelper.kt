/*
 * Copies deep-link journey selections into a FlightSearchParams and returns that same object. For
 * each journey it sets the trip type via toTripType and writes one query leg per criterion via
 * initQueryLeg. It then sets passengers and cabin class. filledParams is just another reference to
 * params, so a later journey overwrites an earlier one and the last one wins.
 */
package com.ixrezo.shopping.flights.search.repo

import com.ixrezo.bookings.data.ChildTraveler
import com.ixrezo.bookings.data.Location
import com.ixrezo.bookings.data.flights.FlightSearchParams.TripType
import com.ixrezo.flights.search.params.FlightSearchParams
import com.ixrezo.legacy.data.FlightSearchLeg
import enums.JourneyType
import journeys.SelectedJourneys.SelectedJourney
import model.DateInfo
import model.JourneyCriteria.JourneyCriterium
import org.joda.time.LocalDate

class FlightSearchFragmentJourneyHelper() {
    fun getFlightSearchParamsForDeepLink(params: FlightSearchParams, flightsSelectedJourneyDetailList: List<SelectedJourney>?): FlightSearchParams {
        flightsSelectedJourneyDetailList?.forEach { selectedJourney ->
            val filledParams = params

            val flightJourney = selectedJourney.journeyDetails.journey
            val journeyCriteria = flightJourney?.fragments?.journeyCriteria
            filledParams.tripType = toTripType(journeyCriteria?.tripType?.journeyType)

            journeyCriteria?.criteria?.forEachIndexed { index, journeyCriterium ->
                initQueryLeg(journeyCriterium, filledParams, index)
                // returnDate is reassigned on every criterion, so an outbound on the 3rd followed
                // by a return on the 10th leaves returnDate on the 10th.
                if (filledParams.tripType == TripType.RETURN) {
                    filledParams.returnDate = journeyCriterium.departureDate.fragments.date.tolocal()
                }
            }
            filledParams.ensureValidDates()

            // Travelers are read by position: entry 0 is adults, defaulting to one, and entry 1 is
            // children, defaulting to none.
            val adult = journeyCriteria?.travelers?.getOrNull(0)
            val child = journeyCriteria?.travelers?.getOrNull(1)

            filledParams.numAdults = adult?.count ?: 1
            filledParams.children = child?.ages?.map { age -> (ChildTraveler(age, false)) } ?: arrayListOf<ChildTraveler>()
            filledParams.flightCabinClass = journeyCriteria?.cabinPreference?.cabinClass?.name
        }
        return params
    }

    fun initQueryLeg(journeyCriterium: JourneyCriterium, params: FlightSearchParams, index: Int) {

        // After the loop these top-level locations hold the last criterion's origin and
        // destination, while only index 0 sets departureDate.
        val departureLocation = Location().apply {
            destinationId = journeyCriterium.originId
        }
        params.departureLocation = departureLocation

        val arrivalLocation = Location().apply {
            destinationId = journeyCriterium.destinationId
        }
        params.arrivalLocation = arrivalLocation

        val departureDate = journeyCriterium.departureDate.fragments.date.tolocal()
        if (index == 0) {
            params.departureDate = departureDate
        }

        // Existing legs are updated in place; an index at or past the current count appends a new
        // leg instead.
        if (index < params.queryLegCount) {
            params.getQueryLeg(index).apply {
                this.arrivalLocation = arrivalLocation
                this.departureLocation = departureLocation
                this.departureDate = departureDate
            }
        } else {
            val flightLeg = FlightSearchLeg()
            flightLeg.departureLocation = departureLocation
            flightLeg.arrivalLocation = arrivalLocation
            flightLeg.departureDate = departureDate
            params.addQueryLeg(flightLeg)
        }
    }

    /**
     * A null or unrecognised journey type falls back to ONE_WAY.
     */
    fun toTripType(type: JourneyType?) = when (type) {
        JourneyType.ONE_WAY -> TripType.ONE_WAY
        JourneyType.ROUND_TRIP -> TripType.RETURN
        JourneyType.MULTI_DESTINATION -> TripType.MULTI_DEST
        else -> TripType.ONE_WAY
    }

    /**
     * Joda's LocalDate constructor throws if the month or day is out of range.
     */
    fun DateInfo.tolocal() = LocalDate(year, month, day)
}
