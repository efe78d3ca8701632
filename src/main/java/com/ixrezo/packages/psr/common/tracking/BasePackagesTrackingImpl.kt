/*
 * Routes search-results tracking to several analytics back ends, stamping calls with one page
 * identity and a parent view rebuilt from the current extension map on each read. The exposed
 * Tracking adapter passes clickstream events through and turns named events into referrer
 * tracking, while internal helpers send clicks, impressions, micro messages, page loads and usable
 * time. Nothing is cached, so later extension changes show up on the next call.
 */
package com.ixrezo.packages.psr.common.tracking

import com.eg.clickstream.Event
import com.ixrezo.analytics.legacy.AppAnalytics
import com.ixrezo.analytics.tracking.data.UISPrimeData
import com.ixrezo.analytics.tracking.helpers.ParentViewProvider
import com.ixrezo.analytics.tracking.uisPrime.AnalyticsMicroMessage
import com.ixrezo.analytics.tracking.uisPrime.Component
import com.ixrezo.analytics.tracking.uisPrime.EventType
import com.ixrezo.analytics.tracking.uisPrime.ExtensionProvider
import com.ixrezo.analytics.tracking.uisPrime.UISPrimeTracking
import com.ixrezo.flights.rateDetails.tracking.getEventType
import tracking.Tracking

open class BasePackagesTrackingImpl(
    private val appAnalytics: AppAnalytics,
    private val parentViewProvider: ParentViewProvider,
    private val uisPrimeTracking: UISPrimeTracking,
    private val pageIdentity: UISPrimeData.PageIdentity,
    private val extensionProvider: ExtensionProvider,
    private val pageLoadOmnitureTracking: PackageSearchResultsPageLoadOmnitureTracking,
    private val clickstreamTracking: Tracking
) : BasePackagesTracking {
    /**
     * Uses the extensions override when it is non-null and falls back to the provider's Results
     * extension only when it is null.
     */
    internal val extension: Map<String, Any>?
        get() = extensions ?: extensionProvider.getExtension(Component.Results)

    internal val parentView: UISPrimeData.ParentView
        get() = parentViewProvider.getParentView(extension)

    private val tracker = object : Tracking {
        override fun track(event: Event, serverPayload: String?) =
            clickstreamTracking.track(event, serverPayload)

        // Properties are dropped, and a null linkName becomes empty, so one pair such as (name,
        // "") is sent as referrer data with the mapped event type.
        override fun trackEvent(eventName: String, linkName: String?, eventType: String?, properties: Map<String, String>) {
            uisPrimeTracking.trackReferrer(listOf(eventName to linkName.orEmpty()), pageIdentity, parentView, eventType.getEventType())
        }
    }

    override val tracking: Tracking
        get() = tracker

    internal fun trackClickEvent(analytics: List<Pair<String, String>>) {
        // An empty list sends nothing, whereas trackImpression forwards even an empty list.
        if (analytics.isEmpty()) {
            return
        }
        uisPrimeTracking.trackReferrer(analytics, pageIdentity, parentView, EventType.Click)
    }

    internal fun trackImpression(analytics: List<Pair<String, String>>) {
        uisPrimeTracking.trackReferrer(analytics, pageIdentity, parentView, EventType.Impression)
    }

    internal fun trackCustomMicroMessages(microMessage: List<Pair<String, String>>, eventType: EventType) {
        uisPrimeTracking.trackMicroMessageWithReferrer(emptyList(), microMessage, pageIdentity, parentView, eventType)
    }

    internal fun trackPageLoad(mergeTraces: Boolean = false) {
        // With no extension from either source, no page load is recorded.
        extension?.let { extension ->
            pageLoadOmnitureTracking.trackBEXAPIResults(extension, mergeTraces)
        }
    }

    internal fun trackPageUsableTime(loadTimeInMillis: Long?, nonSupplyOverHead: Long?) {
        // A null load time skips reporting; a null overhead stays null, otherwise it is converted,
        // so 120L becomes 120.0.
        loadTimeInMillis?.let { time ->
            uisPrimeTracking.trackPageUsableTime(time, nonSupplyOverHead?.toDouble(), pageIdentity, parentView)
        }
    }

    internal fun trackCustomMicroMessages(messages: List<UISPrimeData>, addPageIdentifier: Boolean) {
        if (messages.isEmpty()) return
        // With addPageIdentifier, page identity and parent view go first, so two messages become
        // four entries.
        val data = if (addPageIdentifier) listOf(pageIdentity, parentView) + messages else messages
        appAnalytics.trackCustomMicroMessages(data.map { AnalyticsMicroMessage(it.schemaName, it) })
    }
}
