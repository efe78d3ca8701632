/*
 * Implements TracerBuilder by ignoring every setting: each setter returns a fresh
 * NoopTracerBuilder rather than this, and build always yields a NoopTracer, so calls can be
 * chained in any order with the same result.
 */
package app.tracing

import tracingheaders.TracingHeadersType

public class NoopTracerBuilder : TracerBuilder {
  override fun setServiceName(serviceName: String): TracerBuilder = NoopTracerBuilder()

  override fun setPartialFlushMinSpans(partialFlushMinSpans: Int): TracerBuilder = NoopTracerBuilder()

  override fun build(): Tracer = NoopTracer()

  override fun setTracingHeadersTypes(tracingHeadersTypes: Set<TracingHeadersType>): TracerBuilder =
      NoopTracerBuilder()

  override fun setEnabled(enabled: Boolean): TracerBuilder = NoopTracerBuilder()

  override fun setSampleRate(sampleRate: Double): TracerBuilder = NoopTracerBuilder()
}
