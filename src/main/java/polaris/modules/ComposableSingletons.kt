/*
 * Two shared composable error handlers, each ignoring its Throwable and drawing nothing.
 */
package polaris.modules

import androidx.compose.runtime.Composable

object ComposableSingletons {

    val primaryErrorLambda: @Composable (Throwable) -> Unit = {}

    val secondaryErrorLambda: @Composable (Throwable) -> Unit = {}
}
