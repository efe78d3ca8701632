/*
 * Builds Google Maps camera updates: one that fits a set of positions on screen with pixel
 * padding, one that fits them while keeping a chosen point at the center, and ones that move to a
 * single point with or without a zoom level. The class holds no state, and each call builds its
 * own bounds.
 */
package com.ixrezo.bookings.itin.common.map

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory

class CameraUpdateGenerator {

    companion object {
        /**
         * Margin in degrees added on every side of the centered box, so the box keeps a nonzero
         * size even when all positions coincide with the center point.
         */
        private const val EXTRA_PADDING = 0.001
    }

    /**
     * Expects at least one position, because the bounds builder needs a point to build from. The
     * padding is in pixels around the fitted bounds.
     */
    fun getLatLngBoundsCameraUpdate(positions: List<LatLng>, padding: Int): CameraUpdate {
        val boundsBuilder = LatLngBounds.builder()
        for (point in positions) {
            boundsBuilder.include(point)
        }
        return CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), padding)
    }

    fun getLatLngBoundsWithCenterPointCameraUpdate(positions: List<LatLng>, centerPoint: LatLng, padding: Int): CameraUpdate {
        val boundsBuilder = LatLngBounds.builder()
        for (point in positions) {
            boundsBuilder.include(point)
        }
        val bounds = boundsBuilder.build()
        // Largest distance from the center to either corner, so the bounds stay centered on centerPoint
        val latModifier = Math.max(Math.abs(bounds.southwest.latitude - centerPoint.latitude), Math.abs(bounds.northeast.latitude - centerPoint.latitude))
        val lngModifier = Math.max(Math.abs(bounds.southwest.longitude - centerPoint.longitude), Math.abs(bounds.northeast.longitude - centerPoint.longitude))
        // Example: the center latitude is 10 and the positions span latitudes 9 to 12. The
        // modifier is max(1, 2) = 2, so the box runs from 7.999 to 12.001. That is symmetric about
        // 10 and still holds every position.
        val latLngBounds = LatLngBounds.builder()
        latLngBounds.include(centerPoint)
        latLngBounds.include(LatLng(centerPoint.latitude + latModifier + EXTRA_PADDING, centerPoint.longitude + lngModifier + EXTRA_PADDING))
        latLngBounds.include(LatLng(centerPoint.latitude - latModifier - EXTRA_PADDING, centerPoint.longitude - lngModifier - EXTRA_PADDING))

        return CameraUpdateFactory.newLatLngBounds(latLngBounds.build(), padding)
    }

    fun getLatLngCameraUpdate(latLng: LatLng): CameraUpdate {
        return CameraUpdateFactory.newLatLng(latLng)
    }

    fun getLatLngZoomCameraUpdate(latLng: LatLng, zoom: Float): CameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, zoom)
}
