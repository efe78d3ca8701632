/*
 * Builds camera updates from raw coordinates or bounds behind an interface that callers can
 * substitute.
 */
package com.ixrezo.bookings.androidcommon.map

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.LatLngBounds

interface EGCameraUpdateFactory {
    fun newLatLngZoom(lat: Double, lng: Double, zoom: Float): CameraUpdate
    fun newLatLngBounds(latLngBounds: LatLngBounds, padding: Int): CameraUpdate
}
