package com.ixrezo.bookings.androidcommon.navigation

import kotlinx.serialization.Serializable

/**
 * What a trips screen shows: the trips list, one trip's overview, one trip item's details or
 * essential info, a filtered list, a planning assist or a ride share. Each screen's template is
 * fetched for these arguments, and the segments name the template's parts to show.
 */
@Serializable
sealed class TripsViewArgs {

    @Serializable
    data class Trips(val segments: List<String>? = null) : TripsViewArgs()

    @Serializable
    data class Overview(
        val tripViewId: String,
        val inviteId: String? = null,
        val segments: List<String>? = null,
        val skipTripHomeOnBack: Boolean = false
    ) : TripsViewArgs()

    @Serializable
    data class ItemDetails(
        val tripViewId: String,
        val tripItemId: String,
        val segments: List<String>? = null
    ) : TripsViewArgs()

    @Serializable
    data class ItemEssentialInfo(
        val essentialInfoItemId: String,
        val tripViewId: String,
        val itemId: String
    ) : TripsViewArgs()

    @Serializable
    data class Filtered(val filter: String) : TripsViewArgs()

    @Serializable
    data class BrameVan(val tripViewId: String) : TripsViewArgs()

    @Serializable
    data class RideShare(val tripViewId: String, val itemId: String) : TripsViewArgs()
}
