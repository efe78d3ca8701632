/*
 * Converts shared toolbar data into info-site toolbar data, keeping title and subtitle and always
 * tagging the step as FLIGHT_DETAILS.
 */
@file:JvmName("FlightsInfoSiteToolbarDataKt")

package com.ixrezo.flights.flightsInfoSite.data

import com.ixrezo.flights.shared.ToolbarData
import content.FlightsStep

fun ToolbarData.toFlightsInfoSiteToolbarData(): FlightsInfoSiteToolbarData {
    return FlightsInfoSiteToolbarData(
        title = title,
        subtitle = subtitle,
        step = FlightsStep.FLIGHT_DETAILS
    )
}
