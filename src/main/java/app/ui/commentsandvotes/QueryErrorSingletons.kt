/*
 * Supplies a shared default error handler for composables; the returned lambda ignores the
 * throwable and draws nothing.
 */
package app.ui.commentsandvotes

import androidx.compose.runtime.Composable

object QueryErrorSingletons {
    private val errorLambdaFirst: @Composable (Throwable) -> Unit = { throwable -> }

    private val errorLambdaSecond: @Composable (Throwable) -> Unit = { throwable -> }

    fun getErrorLambdaFirst(): @Composable (Throwable) -> Unit = errorLambdaFirst
}
