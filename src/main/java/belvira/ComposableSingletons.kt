/*
 * Holds composable lambdas for error content; errorFallback is the default errorContent of
 * VrboOnBexBelviRa, and both lambdas delegate to empty composable functions.
 */
package belvira

import androidx.compose.runtime.Composable

internal object ComposableSingletons {
    // Default error content: renders nothing.
    internal val errorFallback: @Composable (Throwable) -> Unit =
        { renderErrorFallback(it) }

    @Composable
    private fun renderErrorFallback(error: Throwable) {
    }

    private val errorFallbackSecond: @Composable (Throwable) -> Unit =
        { renderErrorFallbackSecond(it) }

    @Composable
    private fun renderErrorFallbackSecond(error: Throwable) {
    }
}
