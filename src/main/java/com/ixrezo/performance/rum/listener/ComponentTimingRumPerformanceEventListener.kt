package com.ixrezo.performance.rum.listener

import com.ixrezo.bookings.utils.isUUID
import com.ixrezo.performance.rum.extensions.AttributeForwardingContext
import com.ixrezo.performance.rum.extensions.isInitialViewport
import com.ixrezo.performance.rum.reportable.Reportable
import com.ixrezo.performance.rum.reportable.ReporterContext
import com.ixrezo.performance.rum.traceable.Traceable
import metrics.AncillaryCardContent
import metrics.ApolloClient
import metrics.BookingSummaryLayout
import metrics.CardModel
import metrics.ComponentViewEvent
import metrics.DataResult
import metrics.ListingsHeaderArgs
import metrics.ModuleLevel
import metrics.QueryConfig
import kotlin.reflect.KClass

/**
 * Listener for calculating component timings
 * Uses the matching QueryConfig as start time (if available) else the most recent ComponentViewEvent
 * Uses AncillaryCardContent or ModuleLevel as end time
 */
class ComponentTimingRumPerformanceEventListener(
    override val reporters: List<Reportable>,
    override val tracers: List<Traceable>
) : AttributeForwardingListener() {

    /**
     * Span lifecycle: QueryConfig opens the parent span. DataResult and ApolloClient open
     * "_content" and "_render" child spans under the parent operation name. CardModel closes the
     * content child. AncillaryCardContent or ModuleLevel closes the render child and then the
     * parent.
     */
    override val eventHandlers: Map<KClass<out BookingSummaryLayout>, (RumPerformanceEventContext) -> Unit> = mapOf(
        QueryConfig::class to { context: RumPerformanceEventContext ->
            val startEvent = context.currentEvent as QueryConfig
            val viewName = context.resolveViewName()
            tracers.forEach {
                it.start(
                    identifier = startEvent.identifier,
                    viewName = viewName,
                    resourceName = getMetricName(startEvent.componentId)
                )
            }
        },
        DataResult::class to { context: RumPerformanceEventContext ->
            val dataEvent = context.currentEvent as DataResult
            val viewName = context.resolveViewName()
            tracers.forEach {
                it.start(
                    identifier = dataEvent.identifier,
                    operationName = getMetricName(dataEvent.componentId),
                    viewName = viewName,
                    resourceName = getContentChildMetricName(dataEvent.componentId)
                )
            }
        },
        ApolloClient::class to { context: RumPerformanceEventContext ->
            val renderEvent = context.currentEvent as ApolloClient
            val viewName = context.resolveViewName()
            tracers.forEach {
                it.start(
                    identifier = renderEvent.identifier,
                    operationName = getMetricName(renderEvent.componentId),
                    viewName = viewName,
                    resourceName = getRenderChildMetricName(renderEvent.componentId)
                )
            }
        },
        CardModel::class to { context: RumPerformanceEventContext ->
            val readyEvent = context.currentEvent as CardModel
            tracers.forEach {
                it.stop(
                    identifier = readyEvent.identifier,
                    operationName = getMetricName(readyEvent.componentId),
                    resourceName = getContentChildMetricName(readyEvent.componentId)
                )
            }
        },
        // Handle success event
        AncillaryCardContent::class to { context: RumPerformanceEventContext ->
            calculateAndReportComponentTiming(context)
        },
        // Handle error event
        ModuleLevel::class to { context: RumPerformanceEventContext ->
            calculateAndReportComponentTiming(context, isError = true)
        }
    )

    /**
     * Calculates and reports component timing with the following logic:
     * 1. Prefer the QueryConfig → end event pair if a QueryConfig with the same component id exists
     * 2. If not, use most recent ComponentViewEvent → end event
     * @param context The dynamic context from the handler
     * @param isError Whether this is an error event
     */
    private fun calculateAndReportComponentTiming(context: RumPerformanceEventContext, isError: Boolean = false) {
        // Only the AncillaryCardContent and ModuleLevel handlers call this, so both event types
        // must be ListingsHeaderArgs or this cast throws ClassCastException.
        val currentEvent = context.currentEvent as ListingsHeaderArgs
        val metricName = getMetricName(currentEvent.componentId)

        val allEvents = context.timelineEvents
        // Find last QueryConfig event that matches current component id
        val queryEvent = allEvents
            .filterIsInstance<QueryConfig>()
            .lastOrNull { it.componentId == currentEvent.componentId }

        // A matching QueryConfig is found by component id. QueryConfig at 1000 and the end event
        // at 1450 report 450 under "<componentId>_component", with no view name.
        if (queryEvent != null) {
            // Calculate and report the component timing from the query event
            reportMetric(currentEvent, metricName, currentEvent.timestamp - queryEvent.timestamp)

            // stop tracers
            stopTracers(currentEvent, metricName, isError)
            // Return here so the ComponentViewEvent fallback does not report a second value for
            // the same end event.
            return
        }

        // Query event is undefined, fall back to the most recent ComponentViewEvent
        val componentViewEvent = allEvents
            .filterIsInstance<ComponentViewEvent>()
            .lastOrNull()

        // With neither a matching QueryConfig nor any ComponentViewEvent, nothing is reported and
        // no tracer is stopped for this end event.
        if (componentViewEvent != null) {
            // Calculate and report the component timing from the view event
            val overallTimeMillis = currentEvent.timestamp - componentViewEvent.timestamp
            // The fallback takes the latest ComponentViewEvent of any component, not one matched
            // by component id.
            reportMetric(currentEvent, metricName, overallTimeMillis, componentViewEvent.viewName)

            // Create new trace spans for the component
            tracers.forEach {
                // No QueryConfig opened the parent span, so it is started here, backdated to the
                // view event's timestamp. The span then covers the same interval as the reported
                // metric.
                it.start(
                    identifier = currentEvent.identifier,
                    viewName = componentViewEvent.viewName,
                    resourceName = metricName,
                    timestamp = componentViewEvent.timestamp.toMillisSinceEpoch()
                )
            }

            stopTracers(currentEvent, metricName, isError)
        }
    }

    /**
     * Only QueryConfig and AncillaryCardContent get a per-component metric name. Every other event
     * uses the no-argument getMetricName().
     */
    override fun resolveForwardingContext(context: RumPerformanceEventContext): AttributeForwardingContext {
        val triggerEvent = context.currentEvent

        val metricName = when (triggerEvent) {
            is QueryConfig,
            is AncillaryCardContent -> getMetricName((triggerEvent as ListingsHeaderArgs).componentId)
            else -> getMetricName()
        }

        // For DataResult and CardModel the child name is the plain "<componentId>_component",
        // without the "_content" suffix the tracers use.
        val childMetricName = when (triggerEvent) {
            is DataResult -> getMetricName(triggerEvent.componentId)
            is CardModel -> getMetricName(triggerEvent.componentId)
            else -> null
        }

        // The initial_viewport flag is forwarded only on the success event, nested under the
        // DATADOG_ATTRIBUTES key.
        val attributes = when (triggerEvent) {
            is AncillaryCardContent -> mapOf(
                BookingSummaryLayout.AttributeKeys.DATADOG_ATTRIBUTES to
                    mapOf("initial_viewport" to triggerEvent.isInitialViewport())
            )
            else -> null
        }

        return AttributeForwardingContext(
            mostRecentEvent = triggerEvent,
            metricName = metricName,
            childMetricName = childMetricName,
            attributes = attributes
        )
    }

    /**
     * Helper method to report a metric to all reporters
     */
    private fun reportMetric(event: ListingsHeaderArgs, metricName: String, duration: Long, viewName: String? = null) {
        reporters.forEach {
            it.report(
                reporterContext = ReporterContext(
                    viewId = event.identifier,
                    viewName = viewName,
                    metricsAttributes = mapOf(metricName to duration)
                )
            )
        }
    }

    /**
     * Generates the child metric name for content timing
     */
    private fun getContentChildMetricName(componentId: String): String {
        return getMetricName(componentId) + "_content"
    }

    /**
     * Generates the parent metric name
     */
    private fun getMetricName(componentId: String): String {
        // For componentId "hero" this gives "hero_component". The content and render helpers then
        // give "hero_component_content" and "hero_component_render".
        return "${componentId}_component"
    }

    /**
     * Generates the child metric name for render timing
     */
    private fun getRenderChildMetricName(componentId: String): String {
        return getMetricName(componentId) + "_render"
    }

    /**
     * Helper method to stop all configured tracers
     */
    private fun stopTracers(event: ListingsHeaderArgs, metricName: String, isError: Boolean) {
        // The render child is closed before the parent, with the same identifier and error flag on
        // both.
        val renderChildMetricName = getRenderChildMetricName(event.componentId)
        tracers.forEach {
            // Close the render child span
            it.stop(
                identifier = event.identifier,
                operationName = metricName,
                resourceName = renderChildMetricName,
                isError = isError
            )
            // Close the parent component span
            it.stop(
                identifier = event.identifier,
                resourceName = metricName,
                isError = isError
            )
        }
    }

    /**
     * Helper method to resolve view name from ComponentViewEvent, or from the current event identifier when it is not a UUID
     */
    private fun RumPerformanceEventContext.resolveViewName(): String? {
        val allEvents = this.timelineEvents
        val componentViewEvent = allEvents
            .filterIsInstance<ComponentViewEvent>()
            .lastOrNull()
        // The latest ComponentViewEvent's view name wins. Otherwise the event identifier is used,
        // unless it is a UUID, in which case the result is null.
        return componentViewEvent?.viewName ?: this.currentEvent.identifier.takeUnless { it.isUUID() }
    }
}
