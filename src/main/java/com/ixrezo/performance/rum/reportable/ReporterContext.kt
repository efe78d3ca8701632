/*
 * Holds the view id, the optional name, the numeric metrics and the per-type attribute maps that
 * reporters read.
 */
package com.ixrezo.performance.rum.reportable

import tracking.BookingSummaryLayout

data class ReporterContext(
    val viewId: String,
    val viewName: String? = null,
    val metrics: Map<String, Number> = emptyMap(),
    val attributes: Map<BookingSummaryLayout.AttributeType, Map<String, Any?>> = emptyMap(),
)
