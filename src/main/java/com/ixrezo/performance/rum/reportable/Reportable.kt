package com.ixrezo.performance.rum.reportable

/**
 * A place a performance report goes to (Datadog RUM, telemetry, the data stream collector): each
 * reporter takes what it needs from the [ReporterContext] and sends nothing when that is absent.
 */
interface Reportable {
    fun report(context: ReporterContext)
}
