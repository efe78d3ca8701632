/*
 * Turns tracking events named "DatadogMetricsEvent" into one combined metrics report that goes to
 * every reporter. onEvent reads a nested attribute map from the event and keeps the four frame,
 * CPU and memory values that are numbers. It rounds them to two decimals and reports them under
 * the event's identifier and view name. Failures while extracting or reporting are logged through
 * a system event logger and are not rethrown.
 */
package com.ixrezo.performance.rum.listener

import com.ixrezo.performance.rum.reportable.Reportable
import com.ixrezo.performance.rum.reportable.ReporterContext
import com.ixrezo.performance.rum.utils.RumPerformanceTrackerErrorLoggerEvent
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger
import inject.AncillaryRequest
import metrics.BookingSummaryLayout
import metrics.TrackingEvent
import kotlin.math.round

/**
 * Dedicated listener for DatadogMetricsEvent triggered metrics.
 */
class DatadogMetricsListener(
    private val reporters: List<Reportable>,
    private val systemEventLoggerLazy: AncillaryRequest<SystemEventLogger>
) : RumPerformanceEventListener {
    /**
     * Resolved on first use, so the logger is fetched only when an error is actually logged.
     */
    private val systemEventLogger: SystemEventLogger by lazy { systemEventLoggerLazy.get() }

    override fun getMetricName(): String {
        return "datadog_performance_metrics"
    }

    override fun onEvent(context: RumPerformanceEventContext) {
        val event = context.currentEvent

        // Any other event, including other tracking events, is ignored and nothing is reported.
        if (event is TrackingEvent && event.name == "DatadogMetricsEvent") {
            try {
                // With no nested map the handler returns quietly, while a value that is not a map
                // makes this cast throw, which the outer catch logs.
                val attributes = event.attributes[BookingSummaryLayout.AttributeKeys.UIS_PRIME_ATTRIBUTES] as Map<String, Any?>? ?: return

                // Extract common data
                val viewId = event.identifier
                val viewName = attributes["view_name"] as? String

                // Extract and round metrics
                val frozenFramesRate = (attributes["frozen_frames_rate"] as? Number)?.roundToTwoDecimals()
                // A missing or non-numeric value becomes null and is left out of the map below, so
                // a report may carry fewer than four metrics.
                val slowFramesRate = (attributes["slow_frames_rate"] as? Number)?.roundToTwoDecimals()
                val cpuTicks = (attributes["cpu_ticks"] as? Number)?.roundToTwoDecimals()
                val memoryUsage = (attributes["memory_usage"] as? Number)?.roundToTwoDecimals()

                // Build combined metrics map
                val metrics = buildMap {
                    frozenFramesRate?.let { put(Metrics.FROZEN_FRAMES_RATE.label, it) }
                    slowFramesRate?.let { put(Metrics.SLOW_FRAMES_RATE.label, it) }
                    cpuTicks?.let { put(Metrics.CPU_TICKS.label, it) }
                    memoryUsage?.let { put(Metrics.MEMORY_USAGE.label, it) }
                }

                // Report combined metrics to all reporters if we have any
                if (metrics.isNotEmpty()) {
                    val reporterContext = ReporterContext(
                        viewId = viewId,
                        viewName = viewName,
                        metricsAttributes = metrics
                    )

                    // Each reporter has its own try, so one failing reporter does not stop the
                    // rest from receiving the same context.
                    reporters.forEach { reporter ->
                        try {
                            reporter.report(reporterContext)
                        } catch (e: Exception) {
                            // Log errors but don't crash the app
                            systemEventLogger.log(
                                RumPerformanceTrackerErrorLoggerEvent,
                                mapOf(
                                    "error" to "Failed to report combined vitals",
                                    "viewId" to viewId
                                ),
                                e
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Log errors but don't crash the app
                systemEventLogger.log(
                    RumPerformanceTrackerErrorLoggerEvent,
                    mapOf(
                        "error" to "Failed to extract metrics from event",
                        "viewId" to event.identifier
                    ),
                    e
                )
            }
        }
    }

    private fun Number.roundToTwoDecimals(): Double {
        // Scales by 100, rounds to the nearest whole number with kotlin.math.round (halves go to
        // the even neighbour), then scales back, so 3.14159 becomes 314.159, then 314.0, then
        // 3.14.
        return round(toDouble() * 100) / 100.0
    }
}
