/*
 * Turns a view's timing map into the version-one collector payload and sends it to the collector
 * service. report builds the payload first and returns when it is null, so the Provider's get()
 * runs only when there is something to send.
 */
package com.ixrezo.performance.rum.reportable

import com.ixrezo.performance.analytics.collector.v1.model.DataStreamCollectorPerformanceMetrics
import com.ixrezo.performance.analytics.collector.v1.service.DataStreamCollectorService
import com.ixrezo.performance.rum.listener.Metrics
import javax.inject.Provider

class DataStreamCollectorReporter(
    private val dataStreamCollectorService: Provider<DataStreamCollectorService>
) : Reportable {

    private fun buildMetrics(metrics: Map<String, Number>): DataStreamCollectorPerformanceMetrics? {
        val ntti = metrics[Metrics.NTTI.label]?.toFloat()
        val ttil = metrics[Metrics.TTIL.label]?.toFloat()
        val put = metrics[Metrics.PUT.label]?.toFloat()
        // A payload is built only when at least one of the three timings is present; for example,
        // a map holding only a frame rate yields null.
        if (ntti == null && ttil == null && put == null) return null
        return DataStreamCollectorPerformanceMetrics(
            nttiMs = ntti,
            ttilMs = ttil,
            putMs = put
        )
    }

    override fun report(context: ReporterContext) {
        val metrics = buildMetrics(context.metrics) ?: return
        dataStreamCollectorService.get().collectNativePerformanceMetrics(
            context.viewId,
            context.viewName,
            metrics
        )
    }
}
