/*
 * Holds the first and last name used to pre-fill cardholder fields.
 */
package app.checkout.signal

public data class CardholderNamePrefillPayload(
    val firstName: String,
    val lastName: String,
)
