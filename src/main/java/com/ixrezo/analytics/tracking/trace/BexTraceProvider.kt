package com.ixrezo.analytics.tracking.trace

/**
 * Makes the performance traces of an event (category) under a name.
 */
interface BexTraceProvider {
    fun newTrace(eventName: String, traceName: String): BexTrace

    /** Null when a trace of that name already exists. */
    fun newTraceIfNotExists(eventName: String, traceName: String): BexTrace?
}
