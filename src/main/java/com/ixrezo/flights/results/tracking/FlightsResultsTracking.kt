/*
 * Declares the flight results page's tracking contract: page load, impressions, clicks, usable
 * time and URL beacons, plus a generic Tracking.
 */
package com.ixrezo.flights.results.tracking

import analytics.ReferrerAnalytics
import fragments.ImpressionAnalytics
import tracking.Tracking
import tracking.TrackingProvider

interface FlightsResultsTracking: TrackingProvider {
    fun trackPageLoad(legNumber: Int)
    fun trackImpression(analytics: List<ImpressionAnalytics.Item>?)
    fun trackImpression(analytics: ReferrerAnalytics)
    fun trackClick(analytics: List<ReferrerAnalytics>)
    /**
     * nonSupplyOverHead defaults to null, so callers may pass only the load time.
     */
    fun trackPageUsableTime(loadTimeInMillis: Long?, nonSupplyOverHead : Long? = null)
    fun track(url: String)
    override val tracking: Tracking
}
