/*
 * Marks loaded content as shown, hidden, or failed with a message.
 */
package app.telemetry

sealed interface ContentState {
    data object Visible : ContentState

    data object Hidden : ContentState

    data class Error(val message: String) : ContentState
}
