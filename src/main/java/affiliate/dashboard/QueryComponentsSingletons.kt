/*
 * Holds two composable error callbacks that take a Throwable and draw nothing.
 */
package affiliate.dashboard

import androidx.compose.runtime.Composable

internal object QueryComponentsSingletons {
    val firstLambda: @Composable (Throwable) -> Unit = {
    }
    val secondLambda: @Composable (Throwable) -> Unit = {
    }
}
