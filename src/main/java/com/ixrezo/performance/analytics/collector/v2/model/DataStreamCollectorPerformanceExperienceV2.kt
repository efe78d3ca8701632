package com.ixrezo.performance.analytics.collector.v2.model

/**
 * The page a performance report belongs to.
 */
data class DataStreamCollectorPerformanceExperienceV2(
    val pageName: String,
    val pageNameDetailed: String?,
    val pageProductLine: String?,
)
