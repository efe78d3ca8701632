/*
 * Holds shared composable error slots that receive a throwable and emit nothing.
 */
package talvatia.ui

import androidx.compose.runtime.Composable

object QueryComposableSingletons {
    val secondErrorContent: @Composable (Throwable) -> Unit = {
    }

    val placeholderErrorContent: @Composable (Throwable) -> Unit = {
    }
}
