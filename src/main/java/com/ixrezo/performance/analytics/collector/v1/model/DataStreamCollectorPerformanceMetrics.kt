package com.ixrezo.performance.analytics.collector.v1.model

/**
 * A screen's timings for the data stream collector, in milliseconds; an absent one is null.
 */
data class DataStreamCollectorPerformanceMetrics(
    val nttiMs: Float?,
    val ttilMs: Float?,
    val putMs: Float?,
)
