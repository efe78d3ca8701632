/*
 * Drives the performance reporters with fake services that append what they receive to one shared
 * list. The telemetry reporter must ignore a context without the startup metric. It must report
 * startup milliseconds as seconds (2350 becomes "2.35") and turn the generic attributes into
 * string pairs, dropping null values. The v1 collector must skip a context with no known metric
 * and send the NTTI value as a float. The v2 collector must send an experience built from the page
 * name and product line attributes.
 */
package com.ixrezo.performance.rum.reportable

import com.ixrezo.bookings.services.telemetry.ExternalTelemetryService
import com.ixrezo.performance.analytics.collector.v1.model.DataStreamCollectorPerformanceMetrics
import com.ixrezo.performance.analytics.collector.v1.service.DataStreamCollectorService
import com.ixrezo.performance.analytics.collector.v2.model.DataStreamCollectorPerformanceExperienceV2
import com.ixrezo.performance.analytics.collector.v2.model.DataStreamCollectorPerformanceMetricsV2
import com.ixrezo.performance.analytics.collector.v2.service.DataStreamCollectorServiceV2
import com.ixrezo.performance.rum.listener.Metrics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tracking.BookingSummaryLayout.AttributeType

@RunWith(RobolectricTestRunner::class)
class PerformanceReportersTest {
    /**
     * JUnit creates a new instance for each test, so each test starts with an empty list.
     */
    private val sent = mutableListOf<Any?>()

    @Test
    fun telemetryGetsTheStartupTimeInSecondsWithTheGenericAttributes() {
        val telemetry = object : ExternalTelemetryService {
            override fun reportMetric(eventName: String, value: String, vararg attributes: Pair<String, String>) {
                sent.add(listOf(eventName, value, attributes.toList()))
            }
        }
        val reporter = TelemetryReporter { telemetry }

        // A context with only the PUT metric must send nothing.
        reporter.report(ReporterContext("v1", metrics = mapOf(Metrics.PUT.label to 10)))
        reporter.report(
            ReporterContext(
                "v1",
                metrics = mapOf(Metrics.STARTUP.label to 2350),
                attributes = mapOf(AttributeType.GENERIC_ATTRIBUTES to mapOf("cold" to true, "none" to null))
            )
        )

        // Exactly one report: the "none" attribute with a null value is dropped, and true becomes
        // "true".
        assertEquals(listOf(listOf("AppStartupMeasurementEvent", "2.35", listOf("cold" to "true"))), sent)
    }

    @Test
    fun theCollectorsGetOnlyKnownMetricsAndThePageNameBeforeTheViewName() {
        val v1 = object : DataStreamCollectorService {
            override fun collectNativePerformanceMetrics(viewId: String, viewName: String?, metrics: DataStreamCollectorPerformanceMetrics) {
                sent += metrics
            }
        }
        val v2 = object : DataStreamCollectorServiceV2 {
            override fun collectNativePerformanceMetrics(viewId: String, viewName: String?, metrics: DataStreamCollectorPerformanceMetricsV2, experience: DataStreamCollectorPerformanceExperienceV2?) {
                sent += experience
            }
        }
        val context = ReporterContext(
            "v1",
            "Search",
            mapOf(Metrics.NTTI.label to 1200),
            mapOf(AttributeType.UIS_PRIME_ATTRIBUTES to mapOf("page_name" to "srp", "page_product_line" to "lodging"))
        )

        // An unknown metric name gives no call at all.
        DataStreamCollectorReporter { v1 }.report(ReporterContext("v1", metrics = mapOf("other" to 1)))
        DataStreamCollectorReporter { v1 }.report(context)
        DataStreamCollectorReporterV2 { v2 }.report(context)

        // NTTI 1200 arrives as 1200f, and fields the context does not supply are null.
        assertEquals(
            listOf(
                DataStreamCollectorPerformanceMetrics(1200f, null, null),
                DataStreamCollectorPerformanceExperienceV2("srp", null, "lodging")
            ),
            sent
        )
    }
}
