/*
 * Holds a required booking identifier and a nullable confirmation status string.
 */
package app.checkout.signal

public data class UpdateAndBookMutationPayload(
    public val confirmationStatus: String?,
    public val bookingIdentifier: String,
)
