package com.ixrezo.analytics.tracking.trace

/**
 * A timed performance trace: started, then stopped; attributes are recorded on it before the stop.
 */
interface BexTrace {
    fun start()
    fun stop()
    fun putAttribute(name: String, value: String)
}
