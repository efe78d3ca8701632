/*
 * Holds two shared error-content composables, each rendering nothing for any throwable.
 */
package queryComponents

import androidx.compose.runtime.Composable

object QueryComponentsSingletons {

    val defaultErrorContent: @Composable (Throwable) -> Unit = { }

    val emptyErrorContent: @Composable (Throwable) -> Unit = { }
}
