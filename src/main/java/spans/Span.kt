package spans

/**
 * A span of the program's tracer (app.tracing.Tracer): the tracer's current span, when there is one.
 */
interface Span
