/*
 * Animates a circle between markerAnimation.from and markerAnimation.to. The value passed to
 * circle.f scales linearly with the animation fraction. It grows from zero on ZOOM_IN and shrinks
 * to zero on ZOOM_OUT, starting from the value read at animation start. On end the feature is
 * either removed or placed at the target.
 */
package com.ixrezo.android.maps.clustering.animation

import android.animation.Animator
import android.animation.ValueAnimator
import com.ixrezo.android.maps.google.util.toLatLng
import tt4.d_2

internal class CircleAnimationTask(
    private val markerAnimation: MarkerAnimation,
    private val circle: d_2,
    private val zoomType: ZoomType,
    private val markerAnimatorDelegate: GoogleMapMarkerAnimatorDelegate
) : AnimationTask() {
    var originalRadius = 0.0
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val position = latLngInterpolator.interpolate(animation.animatedFraction, markerAnimation.from, markerAnimation.to)
        val radius =
            when (zoomType) {
                // Example: originalRadius 100 and fraction 0.25 give 25 on ZOOM_IN and 75 on
                // ZOOM_OUT. The product goes through Float, so results carry float precision.
                ZoomType.ZOOM_IN -> (originalRadius.toFloat() * animation.animatedFraction).toDouble()
                ZoomType.ZOOM_OUT -> originalRadius - originalRadius.toFloat() * animation.animatedFraction
            }
        circle.f(radius)
        circle.c(position.toLatLng())
    }

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        // Read at start rather than at construction, so scaling uses the circle's current value;
        // before this originalRadius is 0.
        originalRadius = circle.a()
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        if (markerAnimation.remove) {
            markerAnimatorDelegate.removeFeatures(listOf(markerAnimation.egMarker))
        } else {
            circle.c(markerAnimation.to.toLatLng())
        }

        // Only zoom-in tasks register the circle, because only that path creates new circles
        // through addCircle.
        if (zoomType == ZoomType.ZOOM_IN) {
            markerAnimatorDelegate.updateLocalHashMap(markerAnimation.egMarker, circle)
        }
    }
}
