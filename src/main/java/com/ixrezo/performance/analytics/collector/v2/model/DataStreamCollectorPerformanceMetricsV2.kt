package com.ixrezo.performance.analytics.collector.v2.model

/**
 * A view's performance metrics for the data stream collector: timings in milliseconds, frame
 * rates, CPU ticks and memory use; an absent one is null.
 */
data class DataStreamCollectorPerformanceMetricsV2(
    val nttiMs: Double?,
    val ttilMs: Double?,
    val vltMs: Double?,
    val putMs: Double?,
    val startupMs: Double?,
    val slowFramesRate: Double?,
    val frozenFramesRate: Double?,
    val cpuTicksCount: Double?,
    val memoryUsage: Double?,
)
