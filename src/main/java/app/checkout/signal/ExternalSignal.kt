package app.checkout.signal

/**
 * Hands moduleName and the insurance confirmation sheet payload unchanged to TopicPayloadSignal.
 */
public class ExternalSignal(
    val moduleName: String,
    override val payload: InsuranceConfirmationSheetPayload,
) : TopicPayloadSignal(
    moduleName,
    payload
)
