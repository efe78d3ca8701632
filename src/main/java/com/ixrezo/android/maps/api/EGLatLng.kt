package com.ixrezo.android.maps.api

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A point on the map in degrees.
 */
@Parcelize
data class EGLatLng(
    val latitude: Double,
    val longitude: Double,
) : Parcelable {
    companion object {
        /** 0° latitude, 0° longitude: the stand-in for a point that is not known. */
        fun nullIsland() = EGLatLng(0.0, 0.0)
    }
}
