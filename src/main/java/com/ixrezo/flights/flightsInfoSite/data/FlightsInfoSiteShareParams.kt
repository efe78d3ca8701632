/*
 * Bundles optional share payload and display name with a callback taking two strings.
 */
package com.ixrezo.flights.flightsInfoSite.data

import share.AncillaryRequest

data class FlightsInfoSiteShareParams(
    val shareData: AncillaryRequest?,
    val displayName: String?,
    val updateShareData: (String, String) -> Unit
)
