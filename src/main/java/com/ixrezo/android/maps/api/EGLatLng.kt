package com.ixrezo.android.maps.api

/**
 * A point on the map in degrees.
 */
data class EGLatLng(
    val latitude: Double,
    val longitude: Double,
) {
    companion object {
        /** 0° latitude, 0° longitude: the stand-in for a point that is not known. */
        val nullIsland = EGLatLng(0.0, 0.0)
    }
}
