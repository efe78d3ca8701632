package com.ixrezo.performance.analytics.collector.v2.service

import com.ixrezo.performance.analytics.collector.v2.model.DataStreamCollectorPerformanceExperienceV2
import com.ixrezo.performance.analytics.collector.v2.model.DataStreamCollectorPerformanceMetricsV2

/**
 * Sends a view's native performance metrics, with the page they belong to, to the data stream
 * collector.
 */
interface DataStreamCollectorServiceV2 {
    fun collectNativePerformanceMetrics(
        viewId: String,
        viewName: String?,
        metrics: DataStreamCollectorPerformanceMetricsV2,
        experience: DataStreamCollectorPerformanceExperienceV2?,
    )
}
