/*
 * Implements Tracer with no effect: there is never a current span, and each builder request
 * returns a new NoopSpanBuilder.
 */
package app.tracing

import propagation.NoopPropagators
import propagation.Propagators
import spans.NoopSpanBuilder
import spans.Span
import spans.SpanBuilder

public class NoopTracer : Tracer {
  override fun getCurrentSpan(): Span? = null

  override fun spanBuilder(spanName: CharSequence): SpanBuilder = NoopSpanBuilder()

  override fun getPropagators(): Propagators = NoopPropagators()

  override fun spanBuilderFor(instrumentationName: String, spanName: CharSequence): SpanBuilder =
      NoopSpanBuilder()
}
