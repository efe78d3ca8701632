/*
 * Sends flight-results click and impression events, and events that arrive through the Tracking
 * interface, to UISPrimeTracking as referrer events. Each event is tagged with the results page
 * identity for the current leg and with a parent view. setLegNumber must be called before any
 * event is sent. updateExtensions supplies the parent view that click and impression events need.
 */
package com.ixrezo.flights.results.common.presentation.tracking

import com.ixrezo.analytics.tracking.data.UISPrimeData
import com.ixrezo.analytics.tracking.helpers.ParentViewProvider
import com.ixrezo.analytics.tracking.uisPrime.EventType
import com.ixrezo.analytics.tracking.uisPrime.UISPrimeTracking
import com.ixrezo.flights.rateDetails.tracking.getEventType
import com.ixrezo.flights.shared.tracking.FlightsPageIdentityProvider
import tracking.Tracking
import tracking.TrackingProvider

class FlightsTrackingHelper(
    private val uisPrimeTracking: UISPrimeTracking,
    private val parentViewProvider: ParentViewProvider,
    private val pageIdentityProvider: FlightsPageIdentityProvider
) : TrackingProvider {

    private lateinit var legNumberSetter: Number
    /**
     * The value is fixed on first read, so later setLegNumber calls do not change it. Reading it
     * before setLegNumber throws.
     */
    private val legNumber: Int by lazy { legNumberSetter.toInt() }

    private var extensions: Map<String, Any>? = null
    private lateinit var parentView: UISPrimeData.ParentView

    fun setLegNumber(legNumber: Int) {
        legNumberSetter = legNumber
    }

    fun trackClickEvent(analyticsList: List<Pair<String, String>>) {
        trackExtendedEvent(analyticsList, EventType.Click)
    }

    fun trackImpressionEvent(analyticsList: List<Pair<String, String>>) {
        trackExtendedEvent(analyticsList, EventType.Impression)
    }

    // Events are only sent once extensions have provided a parent view.
    private fun trackExtendedEvent(analyticsList: List<Pair<String, String>>, eventType: EventType) {
        if (extensions != null) {
            analyticsList.forEach {
                // Each pair is sent as its own one-item event, so a list of three pairs makes
                // three trackReferrer calls.
                val analyticsData = listOf(it)
                val pageIdentity = pageIdentityProvider.getResultsPageIdentity(legNumber)
                uisPrimeTracking.trackReferrer(analyticsData, pageIdentity, parentView, eventType)
            }
        }
    }

    fun updateExtensions(extensions: Map<String, Any>) {
        this.extensions = extensions
        // parentView is set in the same call as extensions, so a non-null extensions check
        // guarantees the lateinit parentView is initialised.
        parentView = parentViewProvider.getParentView(extensions)
    }

    override fun getTracking(): Tracking = tracking

    private val tracking: Tracking = object : Tracking {
        // The helper holds no clickstream tracker: clickstream events are not sent from here.
        override fun track(event: com.eg.clickstream.Event, serverPayload: String?) = Unit

        override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) {
            // Before updateExtensions, a parent view is built from null rather than reading the
            // uninitialised parentView.
            val uid = if (extensions == null) {
                parentViewProvider.getParentView(null)
            } else {
                parentView
            }

            val analyticsData = listOf(eventName to (linkName ?: ""))
            val pageIdentity = pageIdentityProvider.getResultsPageIdentity(legNumber)

            uisPrimeTracking.trackReferrer(analyticsData, pageIdentity, uid, eventType.getEventType())
        }
    }
}
