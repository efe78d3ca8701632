package app.checkout.signal

/**
 * Signal carrying the cardholder name to pre-fill.
 */
public class CardholderNamePrefillSignal(
    val moduleName: String,
    override val payload: CardholderNamePrefillPayload,
) : TopicPayloadSignal(moduleName, payload)
