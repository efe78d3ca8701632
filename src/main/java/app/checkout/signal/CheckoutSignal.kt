package app.checkout.signal

/**
 * Wraps a server-side signal payload with its module name for TopicPayloadSignal.
 */
public class CheckoutSignal(
    val moduleName: String,
    override val payload: ServerSideSignalPayload,
) : TopicPayloadSignal(
    moduleName,
    payload
)
