package tracingheaders

/**
 * A kind of tracing header that a tracer builder (app.tracing.TracerBuilder) is set to send.
 */
interface TracingHeadersType
