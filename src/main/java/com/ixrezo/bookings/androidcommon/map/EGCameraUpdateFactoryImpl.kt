/*
 * Implements the camera-update interface by forwarding each call to the Maps SDK's static
 * CameraUpdateFactory.
 */
package com.ixrezo.bookings.androidcommon.map

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

class EGCameraUpdateFactoryImpl : EGCameraUpdateFactory {
    /**
     * Wraps the doubles in a LatLng first; (48.85, 2.35, 12f) centres on that point at zoom 12.
     */
    override fun newLatLngZoom(lat: Double, lng: Double, zoom: Float): CameraUpdate = CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), zoom)

    /**
     * padding is in pixels around the bounds.
     */
    override fun newLatLngBounds(latLngBounds: LatLngBounds, padding: Int): CameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds,padding)
}
