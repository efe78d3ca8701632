package com.ixrezo.android.maps.api

/**
 * A rectangle on the map, from its south-west to its north-east corner.
 */
data class Bounds(
    val southwest: EGLatLng,
    val northeast: EGLatLng,
)
