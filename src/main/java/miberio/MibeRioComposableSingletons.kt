/*
 * Holds two shared no-op composable error lambdas that ignore their Throwable and draw nothing.
 */
package miberio

import androidx.compose.runtime.Composable

/**
 * Default empty error content.
 */
internal object MibeRioComposableSingletons {
    val errorPlaceholder: @Composable (Throwable) -> Unit = { }
    val errorPlaceholderSecondary: @Composable (Throwable) -> Unit = { }
}
