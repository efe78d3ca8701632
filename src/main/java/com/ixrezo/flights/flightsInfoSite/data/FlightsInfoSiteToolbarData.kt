/*
 * Toolbar text for a flights step, where subtitle is the only field that can change after
 * construction.
 */
package com.ixrezo.flights.flightsInfoSite.data

import content.FlightsStep

data class FlightsInfoSiteToolbarData(
    val title: String,
    var subtitle: String,
    val step: FlightsStep
)
