package spans

/**
 * Builds a span for app.tracing.Tracer (its spanBuilder/spanBuilderFor answer one).
 */
interface SpanBuilder
