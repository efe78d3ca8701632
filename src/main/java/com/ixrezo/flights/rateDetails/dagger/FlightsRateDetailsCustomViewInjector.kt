package com.ixrezo.flights.rateDetails.dagger

import com.ixrezo.flights.rateDetails.priceSummary.priceSummaryModal.PriceSummaryBreakdownMoreInfo

/**
 * Fills the injected fields of the rate details screen's own views, which Android creates
 * outside Dagger.
 */
interface FlightsRateDetailsCustomViewInjector {
    fun injectFlightsRateDetailsComponent(view: PriceSummaryBreakdownMoreInfo)
}
