package model

/**
 * A checkout session as the server gives it: its id, the token a booking is made with, its trip and
 * whether it can still book.
 */
data class SessionData(
    val checkoutSessionId: String,
    val sessionToken: String?,
    val tripId: String?,
    val valid: Boolean,
)
