package com.ixrezo.performance.analytics.collector.v1.service

import com.ixrezo.performance.analytics.collector.v1.model.DataStreamCollectorPerformanceMetrics

/**
 * Sends a view's native performance metrics to the data stream collector.
 */
interface DataStreamCollectorService {
    fun collectNativePerformanceMetrics(
        viewId: String,
        viewName: String?,
        metrics: DataStreamCollectorPerformanceMetrics,
    )
}
