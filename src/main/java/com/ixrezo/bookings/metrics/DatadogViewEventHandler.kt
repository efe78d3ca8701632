/*
 * Intercepts Datadog RUM view events to forward per-view performance figures to the app's own
 * tracker. `map` checks an experiment flag, and for views that have ended it calls
 * `extractAndEmitMetrics`. That method gathers frame, CPU and memory numbers plus the view name
 * and sends them as one custom `TrackingEvent`. The Datadog event itself is returned untouched.
 */
package com.ixrezo.bookings.metrics

import com.datadog.android.event.EventMapper
import com.datadog.android.rum.model.ViewEvent
import com.ixrezo.bookings.data.tnl.TnLMVTValue
import com.ixrezo.bookings.tnl.TnLEvaluator
import com.ixrezo.bookings.tnl.isVariantOne
import com.ixrezo.performance.rum.utils.RumPerformanceTrackerErrorLoggerEvent
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger
import rumtracking.EventAttributes
import rumtracking.EventType2
import rumtracking.PerformanceTrackable
import rumtracking.TrackingEvent

class DatadogViewEventHandler(
    private val tnlEvaluator: TnLEvaluator,
    private val rumTrackable: PerformanceTrackable,
    private val systemEventLogger: SystemEventLogger
) : EventMapper<ViewEvent> {


    /**
     * Each figure is added only when non-null and is stored as a Double; `view_name` is added only
     * if the context holds it as a String. For example, `freezeRate` 0.5 with every other value
     * null gives {"frozen_frames_rate": 0.5}, and one event is sent.
     */
    private fun extractAndEmitMetrics(viewEvent: ViewEvent) {
        val viewId = viewEvent.view.id
        // A blank view id produces no event at all.
        if (viewId.isBlank()) return
        val viewName = viewEvent.context?.additionalProperties?.get("view_name") as? String
        val metricsMap = buildMap {
            viewEvent.view.freezeRate?.let { put("frozen_frames_rate", it.toDouble()) }
            viewEvent.view.slowFramesRate?.let { put("slow_frames_rate", it.toDouble()) }
            viewEvent.view.cpuTicksCount?.let { put("cpu_ticks", it.toDouble()) }
            viewEvent.view.memoryAverage?.let { put("memory_usage", it.toDouble()) }
            viewName?.let { put("view_name", it) }
        }
        // A map holding only `view_name` still counts as non-empty, so an event is sent even with
        // no numeric metrics.
        if (metricsMap.isNotEmpty()) {
            val uisPrimeEvent = TrackingEvent(
                viewId = viewId,
                eventType = EventType2.CUSTOM,
                pageName = "DatadogMetricsEvent",
                eventAttributes = mapOf(
                    EventAttributes.Key.UIS_PRIME_ATTRIBUTES to metricsMap
                )
            )
            rumTrackable.trackEvent(uisPrimeEvent)
        }

    }

    override fun map(event: ViewEvent): ViewEvent {
        try {
            // The flag is evaluated for every view event, active or not.
            val isDatadogPerformanceMetricsEnabled = tnlEvaluator.evaluateAndLog(TnLMVTValue.DATADOG_PERFORMANCE_METRICS_ENABLED).isVariantOne()
            // Metrics are emitted only once the view is no longer active.
            if (isDatadogPerformanceMetricsEnabled && event.view.isActive == false) {
                // `isActive` is nullable; a null value fails the `== false` check, so only an
                // explicit false emits metrics.
                extractAndEmitMetrics(event)
            }
        } catch (e: Exception) {
            // Failures in flag evaluation or metric extraction are logged and swallowed, so they
            // never stop the event from reaching Datadog.
            systemEventLogger.log(RumPerformanceTrackerErrorLoggerEvent, mapOf("error" to "Failed to process ViewEvent in mapper"), e)
        }
        // An `EventMapper` that returns null makes Datadog drop the event, so the original is
        // always returned.
        return event
    }
}
