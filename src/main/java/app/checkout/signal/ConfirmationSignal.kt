package app.checkout.signal

/**
 * Create confirmation signal using QueryConfig
 */
public class ConfirmationSignal(
    val moduleName: String,
    override val payload: FailureSignalPayload,
) : TopicPayloadSignal(
    moduleName,
    payload
)
