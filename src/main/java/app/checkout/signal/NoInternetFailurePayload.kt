/*
 * Wraps a no-argument, Unit-returning function so it can travel as a signal payload.
 */
package app.checkout.signal

data class NoInternetFailurePayload(
    val operation: () -> Unit
)
