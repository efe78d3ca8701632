package com.ixrezo.analytics.tracking.uisPrime

import com.ixrezo.analytics.tracking.data.UISPrimeData

/**
 * Sends UIS Prime analytics events: referrer clicks and impressions, custom micro messages and a
 * page's usable time, each with the page's identity and the view it happened in.
 */
interface UISPrimeTracking {
    /** One referrer event per (referrer id, link name) pair. */
    fun trackReferrer(
        referrers: List<Pair<String, String>>,
        pageIdentity: UISPrimeData.PageIdentity,
        parentView: UISPrimeData.ParentView,
        eventType: EventType,
    )

    /** As the list form, with each (referrer id, link name) entry of [referrers]. */
    fun trackReferrer(
        referrers: Map<String, String>,
        pageIdentity: UISPrimeData.PageIdentity,
        parentView: UISPrimeData.ParentView,
        eventType: EventType,
    ) = trackReferrer(referrers.toList(), pageIdentity, parentView, eventType)

    /** The referrer events together with the given (name, value) micro messages. */
    fun trackMicroMessageWithReferrer(
        referrers: List<Pair<String, String>>,
        microMessages: List<Pair<String, String>>,
        pageIdentity: UISPrimeData.PageIdentity,
        parentView: UISPrimeData.ParentView,
        eventType: EventType,
    )

    /** The page's usable time, and the part of it not spent waiting for supply, if known. */
    fun trackPageUsableTime(
        loadTimeInMillis: Long,
        nonSupplyOverhead: Double?,
        pageIdentity: UISPrimeData.PageIdentity,
        parentView: UISPrimeData.ParentView,
    )
}
