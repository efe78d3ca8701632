/*
 * Immutable geo region record with identity, type, position and optional localized names; status
 * and categories default to null when omitted.
 */
package com.ixrezo.bookings.services.gaiaGeo

data class GaiaRegion(
    val id: Long,
    val name: String,
    val type: String,
    val localizedNames: List<GaiaLocalizedNames>?,
    val position: GaiaPosition,
    val status: String? = null,
    val categories: List<String>? = null
)
