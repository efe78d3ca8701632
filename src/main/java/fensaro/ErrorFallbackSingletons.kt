/*
 * Supplies one shared default error callback whose composable body ignores the throwable and draws
 * nothing.
 */
package fensaro

import androidx.compose.runtime.Composable

internal object ErrorFallbackSingletons {
    @Composable
    private fun DefaultErrorBody(ignored: Throwable?) { /* no-op */ }

    val defaultErrorContent: @Composable (Throwable) -> Unit = { DefaultErrorBody(it) }
}
