/*
 * Pairs card text with optional accessibility text, null by default.
 */
package creditcard

data class CreditCardPlainTextData(
    val text: String,
    val accessibility: String? = null
)
