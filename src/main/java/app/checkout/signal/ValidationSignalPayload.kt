package app.checkout.signal

/**
 * Payload for validation-related signals.
 * @param moduleName The name of the module for which the validation is initiated.
 */
data class ValidationSignalPayload(
    val moduleName: String = "",
    val validationPhase: ValidationPhase,
    val sourceType: ValidationSourceType,
    val errorCount: Int? = null,
    val bookingIdentifier: String
)
