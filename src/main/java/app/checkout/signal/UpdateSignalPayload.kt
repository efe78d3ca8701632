/*
 * Describes one module update; only operationName and bookingIdentifier must be given, and every
 * other field has a default.
 */
package app.checkout.signal

public data class UpdateSignalPayload(
    public val moduleName: String = "",
    public val operationName: ErrorCode,
    public val errorMessage: String? = null,
    public val throwable: Throwable? = null,
    public val additionalInformation: Any? = null,
    public val bookingIdentifier: String,
)
