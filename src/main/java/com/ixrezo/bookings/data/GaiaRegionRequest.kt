package com.ixrezo.bookings.data

/**
 * A region to resolve through the Gaia geo service: its id, the language (LCID) of its names and
 * the application key the service is called with.
 */
data class GaiaRegionRequest(
    val regionId: Long?,
    val langID: Int,
    val applicationKey: String
)
