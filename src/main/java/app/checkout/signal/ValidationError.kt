/*
 * Links an input id to a suspend callback, which can only be run from a coroutine.
 */
package app.checkout.signal

public data class ValidationError(
    public val inputId: String,
    public val bringToFocus: suspend () -> Unit,
)
