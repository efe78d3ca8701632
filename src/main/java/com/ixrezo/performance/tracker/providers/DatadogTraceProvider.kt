package com.ixrezo.performance.tracker.providers

/**
 * Gives the trace context of a screen's open parent span, so that calls made while the screen
 * loads can carry it on to the server.
 */
interface DatadogTraceProvider {
    /**
     * The tracer's headers for the parent span of [parentSpanName], or an empty map when none is
     * open.
     */
    fun getParentContextHeaders(parentSpanName: String): Map<String, String>
}
