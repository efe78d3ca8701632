/*
 * Bundles an abandon-booking request's nullable session id, its nullable session token and the
 * context input.
 */
package app.checkout

import app.content.ContextInput

data class AbandonBookingParams(
    val sessionId: String?,
    val sessionToken: String?,
    val contextInput: ContextInput
)
