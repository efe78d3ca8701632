/*
 * Holds two composable error handlers that ignore the throwable and draw nothing.
 */
package renmeRia

import androidx.compose.runtime.Composable

object QueryComponentsSummaryContainerSingletons {
    val errorContent: @Composable (Throwable) -> Unit = {}

    val secondErrorContent: @Composable (Throwable) -> Unit = {}
}
