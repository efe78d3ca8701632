/*
 * Builds one results tracker per leg. It holds the shared tracking dependencies, and each provide
 * call creates a new FlightsResultsTrackingImpl whose page identity comes from the page identity
 * provider for that leg number. Because every call builds a fresh instance, the lazy extension and
 * parent view lookups inside it are not shared between the trackers it returns.
 */
package com.ixrezo.flights.results.tracking

import com.eg.clickstream.Tracker
import com.ixrezo.analytics.tracking.helpers.ParentViewProvider
import com.ixrezo.analytics.tracking.uisPrime.ExtensionProvider
import com.ixrezo.analytics.tracking.uisPrime.UISPrimeTracking
import com.ixrezo.bookings.androidcommon.ixvelor.MesoEventCollectorDataSource
import com.ixrezo.flights.results.trackPricesWidget.TrackPricesUtil
import com.ixrezo.flights.results.trackPricesWidget.tracking.FlightsPriceAlertTracking
import com.ixrezo.flights.shared.tracking.FlightsPageIdentityProvider
import com.ixrezo.flights.shared.tracking.FlightsPageLoadOmnitureTracking
import tracking.Tracking

class FlightsResultsTrackingProviderImpl(private val pageLoadOmnitureTracking: FlightsPageLoadOmnitureTracking,
                                         private val parentViewProvider: ParentViewProvider,
                                         private val trackPricesUtil: TrackPricesUtil,
                                         private val priceAlertTracking: FlightsPriceAlertTracking,
                                         private val uisPrimeTracking: UISPrimeTracking,
                                         private val pageIdentityProvider: FlightsPageIdentityProvider,
                                         private val extensionProvider: ExtensionProvider,
                                         private val mesoEventCollectorDataSource: MesoEventCollectorDataSource,
                                         private val clickstreamTracker: Tracker,
                                         private val bexTracking: Tracking
                                       ) : FlightsResultsTrackingProvider {
    /**
     * The leg number only selects the page identity. The returned tracker does not store it, and
     * trackPageLoad takes its own leg number.
     */
    override fun provide(legNumber: Int): FlightsResultsTracking {
        return FlightsResultsTrackingImpl(pageLoadOmnitureTracking,
                                          parentViewProvider,
                                          trackPricesUtil,
                                          priceAlertTracking,
                                          uisPrimeTracking,
                                          pageIdentityProvider.getResultsPageIdentity(legNumber), extensionProvider, mesoEventCollectorDataSource, clickstreamTracker, bexTracking)
    }
}
