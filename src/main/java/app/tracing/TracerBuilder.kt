/*
 * Declares a fluent builder for Tracer, where each setter returns a TracerBuilder so calls can
 * chain before build produces the Tracer.
 */
package app.tracing

import tracingheaders.TracingHeadersType

public interface TracerBuilder {
  public fun setServiceName(serviceName: String): TracerBuilder

  public fun setPartialFlushMinSpans(partialFlushMinSpans: Int): TracerBuilder

  public fun build(): Tracer

  public fun setTracingHeadersTypes(tracingHeadersTypes: Set<TracingHeadersType>): TracerBuilder

  public fun setEnabled(enabled: Boolean): TracerBuilder

  public fun setSampleRate(sampleRate: Double): TracerBuilder
}
