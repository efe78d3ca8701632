/*
 * Builds the version-two collector payload from up to nine metric labels and sends it to the
 * collector service together with a page experience taken from attributes. report stops when no
 * known metric is present, so the service is not resolved then. The page name comes from the
 * merged generic and prime attributes and falls back to the view name.
 */
package com.ixrezo.performance.rum.reportable

import com.ixrezo.performance.analytics.collector.v2.model.DataStreamCollectorPerformanceExperienceV2
import com.ixrezo.performance.analytics.collector.v2.model.DataStreamCollectorPerformanceMetricsV2
import com.ixrezo.performance.analytics.collector.v2.service.DataStreamCollectorServiceV2
import com.ixrezo.performance.rum.listener.Metrics
import javax.inject.Provider
import tracking.BookingSummaryLayout

class DataStreamCollectorReporterV2(
    private val dataStreamCollectorService: Provider<DataStreamCollectorServiceV2>
) : Reportable {

    private fun buildMetrics(metrics: Map<String, Number>): DataStreamCollectorPerformanceMetricsV2? {
        // An empty map returns before any lookup. A non-empty map holding only unknown labels
        // still reaches the all-null check below.
        if (metrics.isEmpty()) return null
        val ntti = metrics[Metrics.NTTI.label]?.toDouble()
        val ttil = metrics[Metrics.TTIL.label]?.toDouble()
        val vlt = metrics[Metrics.VLT.label]?.toDouble()
        val put = metrics[Metrics.PUT.label]?.toDouble()
        val startup = metrics[Metrics.STARTUP.label]?.toDouble()
        val frozenFramesRate = metrics[Metrics.FROZEN_FRAMES_RATE.label]?.toDouble()
        val slowFramesRate = metrics[Metrics.SLOW_FRAMES_RATE.label]?.toDouble()
        val cpuTicks = metrics[Metrics.CPU_TICKS.label]?.toDouble()
        val memoryUsage = metrics[Metrics.MEMORY_USAGE.label]?.toDouble()
        // The result is null only when every known label is missing. Any single value, even zero,
        // produces a payload with the other fields left null.
        if (listOf(ntti, ttil, vlt, put, startup, frozenFramesRate, slowFramesRate, cpuTicks, memoryUsage).all { it == null }) {
            return null
        }
        return DataStreamCollectorPerformanceMetricsV2(
            nttiMs = ntti,
            ttilMs = ttil,
            vltMs = vlt,
            putMs = put,
            startupMs = startup,
            slowFramesRate = slowFramesRate,
            frozenFramesRate = frozenFramesRate,
            cpuTicksCount = cpuTicks,
            memoryUsage = memoryUsage
        )
    }

    override fun report(context: ReporterContext) {
        val metricsV2 = buildMetrics(context.metrics) ?: return
        val generic = context.attributes[BookingSummaryLayout.AttributeType.GENERIC_ATTRIBUTES] ?: emptyMap()
        val uisAttrs = context.attributes[BookingSummaryLayout.AttributeType.UIS_PRIME_ATTRIBUTES] ?: emptyMap()
        // Map plus keeps the right-hand value on duplicate keys, so a key found in both maps takes
        // its value from the prime attributes.
        val allAttrs = generic + uisAttrs
        val pageName = allAttrs["page_name"]?.toString() ?: context.viewName
        // The experience is null only when neither the attributes nor viewName supply a page name.
        // The detailed name and the product line stay null when they are absent.
        val experience = if (pageName != null) DataStreamCollectorPerformanceExperienceV2(
            pageName = pageName,
            pageNameDetailed = allAttrs["page_name_detailed"]?.toString(),
            pageProductLine = allAttrs["page_product_line"]?.toString(),
        ) else null
        dataStreamCollectorService.get().collectNativePerformanceMetrics(
            context.viewId,
            context.viewName,
            metricsV2,
            experience
        )
    }
}
