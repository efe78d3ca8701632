/*
 * Map operations used by the animator and its tasks: adding, looking up and removing marker and
 * circle objects for an EGMarker. It also records an object after a zoom-in animation.
 */
package com.ixrezo.android.maps.clustering.animation

import android.graphics.Bitmap
import com.ixrezo.android.maps.api.EGMarker
import tt4.d_2
import tt4.h_2

internal interface GoogleMapMarkerAnimatorDelegate {
    fun addMarker(egMarker: EGMarker, anchorPoint: Pair<Float, Float>, image: Bitmap): h_2?

    fun addCircle(egMarker: EGMarker, radius: Double, color: Int): d_2?

    fun removeFeatures(egMarkers: List<EGMarker>)

    fun getMarker(egMarker: EGMarker): h_2?

    fun getCircle(egMarker: EGMarker): d_2?

    fun updateLocalHashMap(egMarker: EGMarker, item: Any)
}
