/*
 * Holds the operation name carried by a session-token log signal.
 */
package app.checkout.signal

data class SessionTokenLogSignalPayload(
    val operationName: String
)
