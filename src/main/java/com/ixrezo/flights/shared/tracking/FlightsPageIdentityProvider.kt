package com.ixrezo.flights.shared.tracking

import com.ixrezo.analytics.tracking.data.UISPrimeData

/**
 * Hands out the UIS Prime page identity of a flights page; the results page's identity depends on
 * the leg being shown.
 */
interface FlightsPageIdentityProvider {
    fun getResultsPageIdentity(legNumber: Int): UISPrimeData.PageIdentity
}
