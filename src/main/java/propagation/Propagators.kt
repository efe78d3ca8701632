package propagation

/**
 * The context propagators that app.tracing.Tracer hands out.
 */
interface Propagators
