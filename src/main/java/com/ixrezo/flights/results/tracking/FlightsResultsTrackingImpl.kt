/*
 * Routes flight results analytics to several back ends: UIS Prime referrer and micro messages, a
 * page-load tracker, price alert tracking, a clickstream tracker, a beacon collector and a BEX
 * Tracking. Each instance is bound to one page identity and lazily resolves two extensions and
 * their parent views on first use. Clicks, impressions and generic events report under the Results
 * extension's parent view, while page usable time uses the FlightResults extension's parent view.
 */
package com.ixrezo.flights.results.tracking

import analytics.ReferrerAnalytics
import com.eg.clickstream.Event
import com.eg.clickstream.Tracker
import com.ixrezo.analytics.tracking.data.UISPrimeData
import com.ixrezo.analytics.tracking.helpers.ParentViewProvider
import com.ixrezo.analytics.tracking.uisPrime.Component
import com.ixrezo.analytics.tracking.uisPrime.EventType
import com.ixrezo.analytics.tracking.uisPrime.ExtensionProvider
import com.ixrezo.analytics.tracking.uisPrime.UISPrimeTracking
import com.ixrezo.bookings.androidcommon.ixvelor.MesoEventCollectorDataSource
import com.ixrezo.flights.rateDetails.tracking.getEventType
import com.ixrezo.flights.results.isFirstLeg
import com.ixrezo.flights.results.trackPricesWidget.TrackPricesUtil
import com.ixrezo.flights.results.trackPricesWidget.tracking.FlightsPriceAlertTracking
import com.ixrezo.flights.shared.tracking.FlightsPageLoadOmnitureTracking
import fragments.ImpressionAnalytics
import tracking.Tracking

class FlightsResultsTrackingImpl(
    private val pageLoadOmnitureTracking: FlightsPageLoadOmnitureTracking,
    private val parentViewProvider: ParentViewProvider,
    private val trackPricesUtil: TrackPricesUtil,
    private val priceAlertTracking: FlightsPriceAlertTracking,
    private val uisPrimeTracking: UISPrimeTracking,
    private val pageIdentity: UISPrimeData.PageIdentity,
    private val extensionProvider: ExtensionProvider,
    private val mesoEventCollectorDataSource: MesoEventCollectorDataSource,
    private val clickstreamTracker: Tracker,
    private val bexTracking: Tracking
) : FlightsResultsTracking {

    private val extensions by lazy {
        extensionProvider.getExtension(Component.Results)
    }

    private val extensionsResultTracking by lazy {
        extensionProvider.getExtension(Component.FlightResults)
    }

    /**
     * This generic Tracking adapter sends clickstream events straight to the clickstream tracker
     * and routes named events by their properties map. It reads parentView only when a method
     * runs, so it does not matter that it is declared above that lazy property.
     */
    override val tracking = object : Tracking {

        override fun track(event: Event, serverPayload: String) {
            clickstreamTracker.track(event, serverPayload)
        }

        override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) {
            // With no properties, one referrer pair is sent; for example, trackEvent("Sort", null,
            // "Click", emptyMap()) sends listOf("Sort" to "").
            if (properties.isEmpty()) {
                uisPrimeTracking.trackReferrer(
                    listOf(eventName to (linkName ?: "")),
                    pageIdentity,
                    parentView,
                    getEventType(eventType)
                )
            } else {
                // Properties carrying "&&events" are forwarded to the BEX tracking
                if (properties.containsKey("&&events")) {
                    bexTracking.trackEvent(eventName, linkName, eventType, properties)
                } else {
                    // Otherwise the map entries become a list of key/value pairs, sent as a micro
                    // message alongside the event's referrer pair.
                    uisPrimeTracking.trackMicroMessageWithReferrer(
                        listOf(eventName to (linkName ?: "")),
                        properties.map { it.key to it.value },
                        pageIdentity,
                        parentView,
                        getEventType(eventType)
                    )
                }
            }
        }
    }
    /**
     * Resolved from the FlightResults extension, which may be absent; only page usable time
     * reports under it.
     */
    private val extensionsResultTrackingParentView by lazy {
        parentViewProvider.getParentView(extensionsResultTracking)
    }

    private val parentView by lazy {
        parentViewProvider.getParentView(extensions)
    }

    /**
     * Fires the URL as a beacon through the event collector, bypassing UIS Prime.
     */
    override fun track(url: String) {
        mesoEventCollectorDataSource.fireBeacon(url)
    }

    override fun trackPageLoad(legNumber: Int) {
        // A missing FlightResults extension skips the page-load report but not the price alert
        // check below.
        extensionsResultTracking?.let {
            pageLoadOmnitureTracking.trackBEXAPIResults(it, true)
        }
        if (isFirstLeg(legNumber) && trackPricesUtil.areNotificationsDisabled()) {
            priceAlertTracking.trackPriceAlertOnNotificationOff()
        }
    }

    override fun trackClick(analytics: List<ReferrerAnalytics>) {
        uisPrimeTracking.trackReferrer(analytics.map { it.referrerId() to it.linkName() }, pageIdentity, parentView, EventType.Click)
    }

    override fun trackImpression(analytics: ReferrerAnalytics) {
        uisPrimeTracking.trackReferrer(listOf(analytics.referrerId() to analytics.linkName()), pageIdentity, parentView, EventType.Impression)
    }

    /**
     * A null list sends nothing, whereas an empty list still calls trackReferrer with no pairs.
     */
    override fun trackImpression(analytics: List<ImpressionAnalytics.Item>?) {
        analytics?.let {
            uisPrimeTracking.trackReferrer(
                analytics.map { a -> a.analyticsData().referrerId to a.analyticsData().linkName },
                pageIdentity,
                parentView,
                EventType.Impression
            )
        }
    }

    override fun trackPageUsableTime(loadTimeInMillis: Long?, nonSupplyOverHead: Long?) {
        // A null load time drops the report; the overhead is widened, so 1500L becomes 1500.0, and
        // null stays null.
        loadTimeInMillis?.let {
            uisPrimeTracking.trackPageUsableTime(it, nonSupplyOverHead?.toDouble(), pageIdentity, extensionsResultTrackingParentView)
        }
    }
}
