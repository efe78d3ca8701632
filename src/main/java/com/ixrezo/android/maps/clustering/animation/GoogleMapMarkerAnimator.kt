package com.ixrezo.android.maps.clustering.animation

import android.graphics.Bitmap
import com.ixrezo.android.maps.api.EGMarker

internal class GoogleMapMarkerAnimator(
    private val markerAnimatorDelegate: GoogleMapMarkerAnimatorDelegate
) {
    private fun addMarkerAndAnimate(
        markerAnimation: MarkerAnimation,
        anchorPoint: Pair<Float, Float>,
        image: Bitmap,
        zoomType: ZoomType
    ) {
        // The marker is copied to markerAnimation.from so the new object appears where the
        // animation begins; a null result from addMarker means no task is started.
        markerAnimatorDelegate.addMarker(markerAnimation.egMarker.copy(markerAnimation.from), anchorPoint, image)?.apply {
            MarkerAnimationTask(markerAnimation, this, zoomType, markerAnimatorDelegate).perform()
        }
    }

    /**
     * Same pattern as addMarkerAndAnimate, but with the delegate's circle object and a
     * CircleAnimationTask.
     */
    private fun addCircleAndAnimate(
        markerAnimation: MarkerAnimation,
        radius: Double,
        color: Int,
        zoomType: ZoomType
    ) {
        markerAnimatorDelegate.addCircle(markerAnimation.egMarker.copy(markerAnimation.from), radius, color)?.apply {
            CircleAnimationTask(markerAnimation, this, zoomType, markerAnimatorDelegate).perform()
        }
    }

    private fun zoomInAnimateMarker(data: List<MarkerAnimation>, zoomType: ZoomType) {
        data.forEach {
            when (it.egMarker) {
                is EGMarker.BitmapMarker -> {
                    addMarkerAndAnimate(it,
                        (it.egMarker as EGMarker.BitmapMarker).anchorPoint,
                        (it.egMarker as EGMarker.BitmapMarker).image,
                        zoomType
                    )
                }

                is EGMarker.ObfuscateMarker -> {
                    addCircleAndAnimate(it, (it.egMarker as EGMarker.ObfuscateMarker).radius,
                        (it.egMarker as EGMarker.ObfuscateMarker).color,
                        zoomType
                    )
                }

                is EGMarker.BitmapObfuscateMarker -> {
                    // A marker and a circle are both created for this entry. On completion each
                    // task may call removeFeatures or updateLocalHashMap with the same egMarker,
                    // so the delegate receives those calls once per task.
                    addMarkerAndAnimate(it,
                        (it.egMarker as EGMarker.BitmapObfuscateMarker).anchorPoint,
                        (it.egMarker as EGMarker.BitmapObfuscateMarker).image,
                        zoomType
                    )
                    addCircleAndAnimate(it,(it.egMarker as EGMarker.BitmapObfuscateMarker).radius,
                        (it.egMarker as EGMarker.BitmapObfuscateMarker).color,
                        zoomType)
                }
            }
        }
    }

    /**
     * No objects are created here. An entry whose marker or circle is not found by the delegate
     * gets no animation at all.
     */
    private fun zoomOutAnimateMarker(data: List<MarkerAnimation>, zoomType: ZoomType) {
        data.forEach { markerAnimation ->
            when (markerAnimation.egMarker) {
                is EGMarker.BitmapMarker -> {
                    markerAnimatorDelegate.getMarker(markerAnimation.egMarker)
                        ?.apply {
                            MarkerAnimationTask(markerAnimation, this, zoomType, markerAnimatorDelegate).perform()
                        }
                }

                is EGMarker.ObfuscateMarker -> {
                    markerAnimatorDelegate.getCircle(markerAnimation.egMarker)
                        ?.apply {
                            CircleAnimationTask(markerAnimation, this, zoomType, markerAnimatorDelegate).perform()
                        }

                }

                is EGMarker.BitmapObfuscateMarker -> {

                    // The marker and circle lookups are independent, so one can animate while the
                    // other is missing.
                    markerAnimatorDelegate.getMarker(markerAnimation.egMarker)?.apply {
                            MarkerAnimationTask(
                                markerAnimation,
                                this,
                                zoomType,
                                markerAnimatorDelegate
                            ).perform()
                        }
                    markerAnimatorDelegate.getCircle(markerAnimation.egMarker)?.apply {
                            CircleAnimationTask(
                                markerAnimation,
                                this,
                                zoomType,
                                markerAnimatorDelegate
                            ).perform()
                        }
                }
            }
        }
    }

    /**
     * Entry point. The same zoomType is passed on to every task, where it selects the scaling
     * direction and whether updateLocalHashMap runs at the end.
     */
    fun animateMarker(zoomType: ZoomType, data: List<MarkerAnimation>) {
        when (zoomType) {
            ZoomType.ZOOM_OUT -> zoomOutAnimateMarker(data, zoomType)
            ZoomType.ZOOM_IN -> zoomInAnimateMarker(data, zoomType)
        }
    }
}
