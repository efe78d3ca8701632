package com.ixrezo.flights.flightsInfoSite.presentation

import state.ViewState
import types.InsuranceCriteria

internal suspend fun FlightsInfoSiteViewModelImpl.setCalvaZaSelectedBody(
    checked: Boolean,
    insuranceCriteriaInput: InsuranceCriteria.InsuranceCriteriaInput?,
    jcidWithoutInsurance: String?,
    requiresRefresh: Boolean
    ) {
        /**
         * If checked, set the insurance criteria to the previous insurance criteria.
         * Else, clear it; a non-empty input token also selects the fare without insurance
         * and updates the trip protection token.
         */
    if (checked) flightsInfoSiteDataHandler.setInsuranceCriteria(
        flightsInfoSiteDataHandler.previousInsuranceCriteria
    )
    else {
        // A null input or an empty token only clears the criteria. The fare and token stay as they
        // are.
        if (insuranceCriteriaInput?.token()?.isNotEmpty() == true) {
            flightsInfoSiteDataHandler.setInsuranceCriteria(null)
            setJCIDWithoutInsurance(jcidWithoutInsurance)
            updateTokenForTripProtection(insuranceCriteriaInput.token())
        } else flightsInfoSiteDataHandler.setInsuranceCriteria(null)
    }
    // The price summary always refreshes on any toggle. The protection query refreshes only when
    // requiresRefresh is set.
    manageViewState(ViewState.RefreshPriceSummaryQuery)
    if (requiresRefresh) {
        manageViewState(ViewState.RefreshCalvaZaQuery)
    }
}
