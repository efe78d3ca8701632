package com.ixrezo.performance.tracker

import com.ixrezo.analytics.tracking.data.UISPrimeData
import com.ixrezo.bookings.androidcommon.performance.ScreenIdentifier

/**
 * Follows a screen from its start: [screenStart] opens its page-load (PUT) and time-to-interactive
 * (NTTI) metrics, [screenUsable] closes PUT and [componentReadyForInteraction] closes NTTI once
 * every key component is ready. [updateScreenReportingInfo] gives the view and page the screen's
 * analytics reports belong to. Calls for a screen that was never started do nothing.
 */
interface PerformanceTracker {
    fun screenStart(
        screenId: ScreenIdentifier,
        attributes: Map<String, String> = mapOf(),
        keyComponentIds: List<String> = listOf()
    )

    fun screenUsable(screenId: ScreenIdentifier)

    fun componentReadyForInteraction(screenId: ScreenIdentifier, componentId: String)

    fun updateScreenReportingInfo(
        screenId: ScreenIdentifier,
        parentView: UISPrimeData.ParentView,
        pageIdentity: UISPrimeData.PageIdentity
    )
}
