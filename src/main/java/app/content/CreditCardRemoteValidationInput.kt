/*
 * Input that pairs an acquisition id with a value, both required non-null strings.
 */
package app.content

data class CreditCardRemoteValidationInput(
    val acquisitionId: String,
    val value: String
)
