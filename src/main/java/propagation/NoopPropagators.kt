package propagation

/**
 * The propagators of the no-op tracer (app.tracing.NoopTracer): they propagate nothing.
 */
class NoopPropagators : Propagators
