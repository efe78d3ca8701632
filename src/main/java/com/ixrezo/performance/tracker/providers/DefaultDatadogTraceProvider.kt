/*
 * Tracks Datadog spans per screen through the global OpenTracing tracer, with one parent span per
 * screen and a map of its child spans. startParentSpan opens the parent and starts a 20-second
 * timer that closes it. startSpan and stopSpan open and close children under that parent.
 * stopParentSpan finishes every child and then the parent. All state lives in the synchronized
 * spans map.
 */
package com.ixrezo.performance.tracker.providers

import io.opentracing.Span
import io.opentracing.propagation.Format
import io.opentracing.propagation.TextMapInject
import io.opentracing.util.GlobalTracer
import java.util.Collections
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DefaultDatadogTraceProvider(
        private val coroutineDispatcher: CoroutineDispatcher,
): DatadogTraceProvider {

    /**
     * Keyed by getParentSpanKey; each value holds the parent span, its children and the parent's
     * timeout job.
     */
    internal val spans: MutableMap<String, HierarchicalSpan> = Collections.synchronizedMap(mutableMapOf())

    /**
     * Plain concatenation: parent "home" and child "ntti" give the key "homentti".
     */
    private fun getChildSpanKey(parentSpanName: String, childSpanName: String) = parentSpanName + childSpanName

    private fun getParentSpanKey(parentSpanName: String) = parentSpanName + "_screen"

    override fun getParentContextHeaders(parentSpanName: String): Map<String, String> {
        // Returns an empty map when no parent was started under this name or it has already been
        // stopped and removed.
        val parentSpan = spans[getParentSpanKey(parentSpanName)]
        if (parentSpan != null) {
            val parentContextHeaders = mutableMapOf<String, String>()
            // The tracer writes each context entry through this callback into the local map.
            GlobalTracer.get().inject(parentSpan.parentSpan.context(), Format.Builtin.TEXT_MAP_INJECT, TextMapInject { key, value ->
                parentContextHeaders[key] = value
            })
            return parentContextHeaders
        }
        return mapOf()
    }

    fun startParentSpan(parentSpanName: String) {
        val parentSpanKey = getParentSpanKey(parentSpanName)
        // computeIfAbsent makes a repeated start for an open parent do nothing, so no second span
        // or timer is created.
        spans.computeIfAbsent(parentSpanKey) {
            // Finishes the parent span automatically if it is still open after 20 seconds
            val job = CoroutineScope(coroutineDispatcher)
                    .launch {
                        delay(20.seconds)
                        stopParentSpan(parentSpanName)
                    }

            HierarchicalSpan(
                    parentSpan = GlobalTracer.get().buildSpan(getParentSpanKey(parentSpanName)).start(),
                    job = job
            )
        }
    }

    fun startSpan(parentSpanName: String, childSpanName: String, tags: Map<String, String>) {
        val dataDogSpan = GlobalTracer.get().buildSpan(childSpanName)
                .asChildOf(spans[getParentSpanKey(parentSpanName)]?.parentSpan)

        tags.forEach {
            dataDogSpan.withTag(it.key, it.value)
        }
        val span = dataDogSpan.start()

        // replace returns the earlier span under the same key, and that span is finished; the new
        // span is put only when no earlier one existed. With no parent entry, the span is started
        // but stored in no map.
        spans[getParentSpanKey(parentSpanName)]?.childrenSpans
                ?.replace(getChildSpanKey(parentSpanName, childSpanName), span)
                ?.let { it.finish() } ?: kotlin.run {
            spans[getParentSpanKey(parentSpanName)]?.childrenSpans
                    ?.put(getChildSpanKey(parentSpanName, childSpanName), span)
        }
    }

    fun stopParentSpan(parentSpanName: String) {
        spans[getParentSpanKey(parentSpanName)]?.let {
            // Iterating the values of a synchronized map needs the lock on the map itself.
            synchronized(it.childrenSpans) {
                it.childrenSpans.values.forEach { childSpan ->
                    childSpan.finish()
                }
            }
        }
        // Cancelling the job on removal keeps the 20-second timer from running after a manual
        // stop.
        spans.remove(getParentSpanKey(parentSpanName))?.let {
            it.job?.cancel()
            it.parentSpan.finish()
        }
    }

    fun stopSpan(parentSpanName: String, childSpanName: String) {
        spans[getParentSpanKey(parentSpanName)]?.childrenSpans
                ?.remove(getChildSpanKey(parentSpanName, childSpanName))
                ?.finish()
    }

    data class HierarchicalSpan(
            val parentSpan: Span,
            val childrenSpans: MutableMap<String, Span> = Collections.synchronizedMap(mutableMapOf()),
            val job: Job? = null,
    )
}
