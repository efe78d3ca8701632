/*
 * Bundles an optional confirmation status, checkout URL and checkout session id with the context
 * input.
 */
package app.checkout

import app.content.ContextInput

data class UpdateAndBookParams(
    val confirmationStatus: String?,
    val checkoutUrl: String?,
    val checkoutSessionId: String?,
    val contextInput: ContextInput
)
