/*
 * Holds two shared composable error handlers that ignore the Throwable and draw nothing.
 */
package ixromex

import androidx.compose.runtime.Composable

object QueryComponentsSingletons {

    val lambda: @Composable (Throwable) -> Unit = {}

    val lambda2: @Composable (Throwable) -> Unit = {}
}
