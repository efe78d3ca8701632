/*
 * Selects the given fare with an empty second argument; a null id changes nothing.
 */
package com.ixrezo.flights.flightsInfoSite.presentation

internal fun FlightsInfoSiteViewModelImpl.setJcidWithoutInsuranceBody(jcidWithoutInsurance: String?) {
    jcidWithoutInsurance?.let { jcid ->
        flightsInfoSiteDataHandler.setSelectedFare(jcid, "")
    }
}
