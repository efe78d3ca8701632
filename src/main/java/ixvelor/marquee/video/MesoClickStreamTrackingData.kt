/*
 * Holds an optional action location and analytics payload string together.
 */
package ixvelor.marquee.video

import ixvelor.analytics.VideoType

data class MesoClickStreamTrackingData(
    val actionLocation: VideoType? = null,
    val analyticsPayload: String? = null,
)
