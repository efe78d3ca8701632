package app.checkout.signal

/**
 * Wraps a server-side signal payload with its module name for QueryConfig.
 */
public class CheckoutSignal(
    val moduleName: String,
    override val payload: ServerSideSignalPayload,
) : QueryConfig<ServerSideSignalPayload>(
    moduleName,
    payload
)
