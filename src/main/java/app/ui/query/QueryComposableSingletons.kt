/*
 * Holds shared composable error slots that draw nothing for any throwable.
 */
package app.ui.query

import androidx.compose.runtime.Composable

object QueryComposableSingletons {
    val defaultErrorContent: @Composable ((Throwable) -> Unit) = { _ ->
    }

    val errorContentPreview: @Composable ((Throwable) -> Unit) = { _ ->
    }
}
