/*
 * Forwards each tracking call unchanged to a clickstream Tracker, so classes that expect the
 * Tracking interface can send events through that tracker without depending on it directly.
 */
package com.ixrezo.lx.tracking

import com.eg.clickstream.Event
import com.eg.clickstream.Tracker
import tracking.Tracking

internal class ClickstreamTrackingAdapter(private val clickstreamTracker: Tracker) : Tracking {

    override fun track(event: Event, serverPayload: String?) {
        clickstreamTracker.track(event, serverPayload)
    }
}
