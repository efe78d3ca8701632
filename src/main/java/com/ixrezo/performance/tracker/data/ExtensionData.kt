package com.ixrezo.performance.tracker.data

import com.ixrezo.analytics.tracking.data.UISPrimeData

/**
 * The page data that a screen's operation brings back in its response's extensions: the trace id
 * of the request and the page's identity.
 */
data class ExtensionData(
    val traceId: String,
    val pageIdentity: UISPrimeData.PageIdentity?,
)
