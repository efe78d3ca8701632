/*
 * Holds the onBackPressed callback that BackPressedSignal carries as its payload.
 */
package app.checkout.signal

data class BackPressedSignalPayload(
    val onBackPressed: () -> Unit
)
