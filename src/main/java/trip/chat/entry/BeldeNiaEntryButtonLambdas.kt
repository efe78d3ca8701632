/*
 * Holds no-op composable error handlers that the entry button uses as defaults.
 */
package trip.chat.entry

import androidx.compose.runtime.Composable

object BeldeNiaEntryButtonLambdas {
    val errorContent: @Composable (Throwable) -> Unit = { _ -> }
    val errorFallback: @Composable (Throwable) -> Unit = { _ -> }
}
