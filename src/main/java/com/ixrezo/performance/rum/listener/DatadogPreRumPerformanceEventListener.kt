/*
 * Routes each incoming performance event to a handler picked by the event's exact runtime class,
 * and ignores events of any class the table does not list. Most handlers cast the current event,
 * read its fields and pass them to a call on cj0.a_2.b(), often with the attributes filtered by
 * w_2.a_2.DATADOG_ATTRIBUTES. The two view-start types share one path that opens a view and then a
 * parent span. Component starts also use the trace provider. The trace-provider calls happen only
 * when the provider is a DefaultDatadogRumTraceProvider, and are skipped otherwise.
 */
package com.ixrezo.performance.rum.listener

import cj0.e_2
import com.ixrezo.performance.providers.RumInstanceIdProvider
import com.ixrezo.performance.rum.providers.DatadogRumTraceProvider
import com.ixrezo.performance.rum.providers.DefaultDatadogRumTraceProvider
import com.ixrezo.performance.rum.utils.toDatadogRumActionType
import com.ixrezo.performance.rum.utils.toDatadogRumErrorSource
import com.ixrezo.performance.rum.utils.toDatadogRumResourceKind
import com.ixrezo.performance.rum.utils.toDatadogRumResourceMethod
import kotlin.reflect.KClass
import xl0.a_2
import xl0.b_2
import xl0.c0_2
import xl0.d0_2
import xl0.f0_2
import xl0.g0_2
import xl0.h0_2
import xl0.i_2
import xl0.j_2
import xl0.l_2
import xl0.n_2
import xl0.p_2
import xl0.q_2
import xl0.r_2
import xl0.w_2

/**
 * Forwards performance events to Datadog RUM. On every ViewStart the rum instance id is refreshed,
 * and view starts also open a Datadog view together with a parent trace span.
 */
class DatadogPreRumPerformanceEventListener(
    private val datadogRumTraceProvider: DatadogRumTraceProvider,
    private val rumInstanceIdProvider: RumInstanceIdProvider,
): RumPerformanceEventListener {

    /**
     * Built once per listener instance; the lambdas that capture this give the static handlers
     * access to the two providers. Keys must be exact classes, because lookup uses equality rather
     * than subtype checks.
     */
    private val eventHandlers: Map<KClass<out w_2>, (RumPerformanceEventContext) -> Unit> = mapOf(
        f0_2::class to { context -> handleViewStart(this, context) },
        g0_2::class to { context -> handleViewStartOther(this, context) },
        i_2::class to { context -> handleComponentStart(this, context) },
        a_2::class to { context -> handleActionStart(context) },
        b_2::class to { context -> handleActionStop(context) },
        c0_2::class to { context -> handleSingleAction(context) },
        d0_2::class to { context -> handleTiming(context) },
        l_2::class to { context -> handleFeatureFlags(context) },
        j_2::class to { context -> handleError(context) },
        q_2::class to { context -> handleResourceStart(context) },
        r_2::class to { context -> handleResourceStop(context) },
        p_2::class to { context -> handleResourceError(context) },
        h0_2::class to { context -> handleViewStop(context) },
    )

    companion object {
        
        // The instance id is refreshed before the view is opened, so the view and span are created
        // after the new id is in place; g0_2 events skip this refresh.
        private fun handleViewStart(listener: DatadogPreRumPerformanceEventListener, context: RumPerformanceEventContext) {
            context.currentEvent.let {
        listener.rumInstanceIdProvider.refreshRumInstanceId(it.a())
        listener.startDatadogViewAndParentSpan(it) 
    }
        }

        private fun handleViewStartOther(listener: DatadogPreRumPerformanceEventListener, context: RumPerformanceEventContext) {
            context.currentEvent.let { listener.startDatadogViewAndParentSpan(it) }
        }

        // The whole map from c() goes to n() unfiltered, while only the filtered keys are merged
        // into the stored attribute.
        private fun handleFeatureFlags(context: RumPerformanceEventContext) {
            (context.currentEvent as l_2).let {
        cj0.a_2.b().n(it.c())
        // Keeps only the entries whose key makes kotlin.text.p_2.o return non-null; if none are
        // kept, the stored attribute is left untouched.
        val filtered = it.c().filterKeys { k -> kotlin.text.p_2.o(k) != null }
        if (filtered.isNotEmpty()) {
            // merge with the flags already stored on the monitor
            val customProps = cj0.a_2.b().attributes["feature_flags"] as? Map<Any, Any> ?: emptyMap<Any, Any>()
            // On a duplicate key the new value wins, for example stored {a=1} plus filtered {a=2,
            // b=3} gives {a=2, b=3}; a missing or non-map stored value counts as empty.
            cj0.a_2.b().addAttribute("feature_flags", customProps + filtered)
        }
    }
        }

        private fun handleError(context: RumPerformanceEventContext) {
            val event = context.currentEvent as j_2
    cj0.a_2.b().g(
        message = event.d(),
        source = event.e().toDatadogRumErrorSource(),
        throwable = event.c(),
        attributes = event.getAllAttributes(w_2.a_2.DATADOG_ATTRIBUTES)
    )
        }

        private fun handleResourceStart(context: RumPerformanceEventContext) {
            val event = context.currentEvent as q_2
    cj0.a_2.b().d(
        event.d(),
        event.c().toDatadogRumResourceMethod(),
        event.e().toString(),
        event.getAllAttributes(w_2.a_2.DATADOG_ATTRIBUTES)
    )
        }

        private fun handleResourceStop(context: RumPerformanceEventContext) {
            val event = context.currentEvent as r_2
    cj0.a_2.b().c(
        event.d(),
        event.f(),
        event.e(),
        event.c().toDatadogRumResourceKind(),
        event.getAllAttributes(w_2.a_2.DATADOG_ATTRIBUTES)
    )
        }

        // The second argument is passed as a literal null, and the remaining values come straight
        // from the p_2 accessors.
        private fun handleResourceError(context: RumPerformanceEventContext) {
            val event = context.currentEvent as p_2
    cj0.a_2.b().p(
        event.d(),
        null,
        event.e(),
        event.f().toDatadogRumErrorSource(),
        event.c(),
        event.getAllAttributes(w_2.a_2.DATADOG_ATTRIBUTES)
    )
        }

        private fun handleViewStop(context: RumPerformanceEventContext) {
            val event = context.currentEvent as h0_2
    // A report is sent only when d() is true; otherwise the stop event produces no call at all.
    if (event.d()){
        // The message is the fixed prefix plus a(), so an event whose a() is "Home" reports "View
        // Failed: Home", always with source e_2.SOURCE.
        cj0.a_2.b().g(
            message = "View Failed: " + event.a(),
            source = e_2.SOURCE,
            throwable = event.c(),
            attributes = event.getAllAttributes(w_2.a_2.DATADOG_ATTRIBUTES)
        )
    }
        }

        // Takes the listener because the provider is an instance field; any other
        // DatadogRumTraceProvider implementation gets no call here.
        private fun handleComponentStart(listener: DatadogPreRumPerformanceEventListener, context: RumPerformanceEventContext) {
    val event = context.currentEvent as i_2
    (listener.datadogRumTraceProvider as? DefaultDatadogRumTraceProvider)?.extendParentSpanTimeout(event.a())
        }

        // The start, stop and single-action handlers have the same shape and differ only in event
        // type and target method, so keep their arguments in the same order.
        private fun handleActionStart(context: RumPerformanceEventContext) {
            val event = context.currentEvent as a_2
    cj0.a_2.b().l(
        type = event.d().toDatadogRumActionType(),
        name = event.c(),
        attributes = event.getAllAttributes(w_2.a_2.DATADOG_ATTRIBUTES)
    )
        }

        private fun handleActionStop(context: RumPerformanceEventContext) {
    val event = context.currentEvent as b_2
    cj0.a_2.b().o(
        type = event.d().toDatadogRumActionType(),
        name = event.c(),
        attributes = event.getAllAttributes(w_2.a_2.DATADOG_ATTRIBUTES)
    )
        }

        private fun handleSingleAction(context: RumPerformanceEventContext) {
            val event = context.currentEvent as c0_2
    cj0.a_2.b().u(
        type = event.d().toDatadogRumActionType(),
        name = event.c(),
        attributes = event.getAllAttributes(w_2.a_2.DATADOG_ATTRIBUTES)
    )
        }

        private fun handleTiming(context: RumPerformanceEventContext) {
            val event = context.currentEvent as d0_2
    cj0.a_2.b().b(event.c())
        }
    }

    /**
     * Handles only f0_2 and g0_2, which read their view key from different accessors; any other
     * type returns before anything is sent.
     */
    private fun startDatadogViewAndParentSpan(event: w_2) {
        val key = when (event) {
            is f0_2 -> event.d()
            is g0_2 -> event.c()
            else -> return
        }
        
        // Casting to n_2 requires both view-start types to implement it, and a() from that cast
        // also serves as the span's first argument below.
        cj0.a_2.b().t(
            (event as n_2).a(), 
            key, 
            event.getAllAttributes(w_2.a_2.DATADOG_ATTRIBUTES)
        )
        
        (datadogRumTraceProvider as? DefaultDatadogRumTraceProvider)?.startParentSpan(
            event.a(), 
            "${key}_screen"
        )
    }

    override fun onEvent(context: RumPerformanceEventContext) {
        // An unmapped class, including a subclass of a mapped type, finds no handler and is
        // dropped silently.
        eventHandlers[context.currentEvent::class]?.invoke(context)
    }
}
