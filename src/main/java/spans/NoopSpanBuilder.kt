package spans

/**
 * The span builder of the no-op tracer (app.tracing.NoopTracer): it builds nothing.
 */
class NoopSpanBuilder : SpanBuilder
