/*
 * Moves an existing map marker from markerAnimation.from to markerAnimation.to, passing each
 * interpolated position to marker.k. When the animation ends, the marker is either removed through
 * the delegate or set at the target position. Zoom-in tasks then register it with
 * updateLocalHashMap, matching the objects GoogleMapMarkerAnimator created through addMarker.
 */
package com.ixrezo.android.maps.clustering.animation

import android.animation.Animator
import android.animation.ValueAnimator
import com.ixrezo.android.maps.google.util.toLatLng
import tt4.h_2

internal class MarkerAnimationTask(
    private val markerAnimation: MarkerAnimation,
    private val marker: h_2,
    private val zoomType: ZoomType,
    private val markerAnimatorDelegate: GoogleMapMarkerAnimatorDelegate
) : AnimationTask() {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val position = latLngInterpolator.interpolate(animation.animatedFraction, markerAnimation.from, markerAnimation.to)
        val markerPosition = position.toLatLng()
        marker.k(markerPosition)
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (markerAnimation.remove) {
            markerAnimatorDelegate.removeFeatures(listOf(markerAnimation.egMarker))
        } else {
            marker.k(markerAnimation.to.toLatLng())
        }

        if (zoomType == ZoomType.ZOOM_IN) {
            markerAnimatorDelegate.updateLocalHashMap(markerAnimation.egMarker, marker)
        }
    }
}
