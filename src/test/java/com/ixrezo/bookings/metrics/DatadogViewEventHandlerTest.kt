/*
 * Checks the view event handler used as an event mapper. Every event comes back as the same
 * instance. Only an ended view in bucket 1 also sends a custom tracking event carrying its
 * metrics. The evaluator returns the mutable bucket field, the tracker records events or throws
 * when trackingFails is set, and the logger records system events. A tracker failure is logged as
 * RumPerformanceTrackerErrorLoggerEvent, and the event still passes through.
 */
package com.ixrezo.bookings.metrics

import com.datadog.android.rum.model.ViewEvent
import com.ixrezo.bookings.data.tnl.TnLMVTValue
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEvent
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger
import com.ixrezo.bookings.tnl.TnLEvaluator
import com.ixrezo.mobile.egtnl.bucket.EvaluationData
import com.ixrezo.performance.rum.utils.RumPerformanceTrackerErrorLoggerEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import rumtracking.EventAttributes
import rumtracking.EventType2
import rumtracking.PerformanceTrackable
import rumtracking.TrackingEvent

class DatadogViewEventHandlerTest {

    private val tracked = mutableListOf<TrackingEvent>()
    private val logged = mutableListOf<SystemEvent>()
    /**
     * Read at every evaluation, so changing it between map() calls switches the variant within one
     * handler.
     */
    private var bucket = 1
    private var trackingFails = false

    private val handler = DatadogViewEventHandler(
        object : TnLEvaluator {
            // The first field is the requested value's ordinal. The second is whatever bucket the
            // test has set.
            override fun evaluate(value: TnLMVTValue) = EvaluationData(value.ordinal, bucket)
            override fun evaluateAndLog(value: TnLMVTValue) = EvaluationData(value.ordinal, bucket)
            override fun getEvaluationData(value: TnLMVTValue) = EvaluationData(value.ordinal, bucket)
            override fun report(value: TnLMVTValue) = Unit
        },
        object : PerformanceTrackable {
            override fun trackEvent(event: TrackingEvent) {
                if (trackingFails) throw IllegalStateException("RUM not started")
                tracked += event
            }
        },
        object : SystemEventLogger {
            override fun log(event: SystemEvent, data: Map<String, String>, error: Throwable?) {
                logged += event
            }
        }
    )

    /**
     * isActive is the only input that varies. The freeze rate 0.5, 12 cpu ticks, 2048 memory and
     * the view_name context entry are what the handler should copy into the tracking attributes.
     */
    private fun viewEvent(active: Boolean) = ViewEvent(
        date = 0L,
        application = ViewEvent.Application(id = "app"),
        session = ViewEvent.ViewEventSession(id = "session", type = ViewEvent.ViewEventSessionType.USER),
        view = ViewEvent.ViewEventView(
            id = "view-1",
            url = "home",
            timeSpent = 1L,
            action = ViewEvent.Action(0),
            error = ViewEvent.Error(0),
            resource = ViewEvent.Resource(0),
            isActive = active,
            freezeRate = 0.5,
            cpuTicksCount = 12,
            memoryAverage = 2048L,
        ),
        dd = ViewEvent.Dd(documentVersion = 1L),
        context = ViewEvent.Context(mutableMapOf("view_name" to "Home")),
    )

    @Test
    fun anEndedViewSendsItsMetricsOnlyInTheVariantAndTheEventPassesUnchanged() {
        val active = viewEvent(active = true)
        val ended = viewEvent(active = false)

        // An active view is returned without being tracked, even in bucket 1.
        assertSame(active, handler.map(active))
        // In bucket 0 an ended view is not tracked either, so tracked is still empty afterwards.
        bucket = 0
        handler.map(ended)
        assertEquals(emptyList<TrackingEvent>(), tracked)

        bucket = 1
        assertSame(ended, handler.map(ended))
        val event = tracked.single()
        assertEquals("view-1", event.viewId)
        assertEquals(EventType2.CUSTOM, event.eventType)
        assertEquals("DatadogMetricsEvent", event.pageName)
        // Metrics arrive as doubles, so 12 becomes 12.0 and 2048 becomes 2048.0. The view name is
        // taken from the event's context map.
        assertEquals(
            mapOf("frozen_frames_rate" to 0.5, "cpu_ticks" to 12.0, "memory_usage" to 2048.0, "view_name" to "Home"),
            event.eventAttributes[EventAttributes.Key.UIS_PRIME_ATTRIBUTES]
        )
        assertEquals(emptyList<SystemEvent>(), logged)
    }

    @Test
    fun aFailureIsLoggedAndTheEventStillPassesOn() {
        trackingFails = true
        val ended = viewEvent(active = false)

        assertSame(ended, handler.map(ended))
        // The tracker's exception is caught and becomes exactly one logged event, with no rethrow.
        assertEquals(listOf<SystemEvent>(RumPerformanceTrackerErrorLoggerEvent), logged)
    }
}
