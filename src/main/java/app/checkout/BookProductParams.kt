/*
 * Bundles the non-null session id and session token with the context input for booking a product.
 */
package app.checkout

import app.content.ContextInput

data class BookProductParams(
    val sessionId: String,
    val sessionToken: String,
    val contextInput: ContextInput
)
