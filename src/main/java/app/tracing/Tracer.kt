/*
 * Declares the tracer contract: access to the current span, if any, span builders by name, and the
 * propagators in use.
 */
package app.tracing

import propagation.Propagators
import spans.Span
import spans.SpanBuilder

public interface Tracer {
  public fun getCurrentSpan(): Span?

  public fun spanBuilder(spanName: CharSequence): SpanBuilder

  public fun getPropagators(): Propagators

  public fun spanBuilderFor(instrumentationName: String, spanName: CharSequence): SpanBuilder
}
