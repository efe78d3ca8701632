package app.checkout.signal

/**
 * Hands moduleName and the insurance confirmation sheet payload unchanged to QueryConfig.
 */
public class ExternalSignal(
    val moduleName: String,
    override val payload: InsuranceConfirmationSheetPayload,
) : QueryConfig<InsuranceConfirmationSheetPayload>(
    moduleName,
    payload
)
