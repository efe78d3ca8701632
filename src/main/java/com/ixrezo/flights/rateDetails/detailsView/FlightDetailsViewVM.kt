/*
 * Declares what the flight details view reads from its view model: navigation source, headers,
 * badges, fares, baggage, change-flight state, analytics and cached journey data. All but three
 * methods take a legNumber. The interface extends FlightsRateDetailsResponseListener, so any
 * implementation must also satisfy that listener.
 */
package com.ixrezo.flights.rateDetails.detailsView

import com.ixrezo.flights.rateDetails.FlightsRateDetailsResponseListener
import com.ixrezo.flights.rateDetails.JourneyDetails
import com.ixrezo.flights.shared.navigation.FlightsNavigationSource

import rc.cc4
import rc.cm5
import rc.ds1_2
import rc.eg4
import rc.hz4
import rc.ks4
import rc.mu4
import rc.mv0_2

interface FlightDetailsViewVM : FlightsRateDetailsResponseListener {
    fun getFlightsNavigationSource(): FlightsNavigationSource
    fun getFlightsHeaderBadgeInfo(legNumber: Int): cm5.k_2
    fun getFlightsJourneyHeaders(legNumber: Int): cm5.j_2
    fun getSelectedJourneyUpsellInfo(legNumber: Int): cc4.c_2
    fun getSustainabilityInfo(legNumber: Int): cm5.k_2
    /**
     * Returns the same badge type that the badge column in FlightDetailsViewEgdsBadgesContent
     * consumes.
     */
    fun getNewFlightBadgeData(legNumber: Int): List<cm5.c_2>
    fun getFlightsDetailsAndFares(legNumber: Int): ks4
    fun getFareSummary(legNumber: Int): cc4.c_2
    fun getFareNameWithIdentifier(legNumber: Int): String
    fun getDetailsJourneyContinuationId(): String
    fun getBaggageFeesMoreInfo(legNumber: Int): List<mv0_2.a_2>
    fun getDefaultBaggageInfo(legNumber: Int): List<mv0_2.b_2>
    /**
     * Nullable, like getUpsellFareUpdatedMessage, getPreloadedCachedData and
     * getCachedDetailsAndFareInfo; callers must handle a missing value for the leg.
     */
    fun getDefaultBaggageLabel(legNumber: Int): String?
    fun getSelectedFareIndex(legNumber: Int): Int
    fun getFlightDetailsLink(legNumber: Int): mu4
    fun getChangeFlightData(legNumber: Int): eg4
    fun shouldShowCachedData(legNumber: Int): Boolean
    fun shouldShowChangeFlight(): Boolean
    fun shouldShowChangeFlightPopup(legNumber: Int): Boolean
    fun handleChangeFlight(legNumber: Int)
    fun getUpsellFareUpdatedMessage(legNumber: Int): cm5.r_2?
    fun getDisplayAnalytics(legNumber: Int): List<ds1_2>
    fun getPreloadedCachedData(legNumber: Int): JourneyDetails?
    fun getCachedDetailsAndFareInfo(legNumber: Int): hz4?
}
