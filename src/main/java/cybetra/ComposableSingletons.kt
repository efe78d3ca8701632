/*
 * Holds two composable error-content lambdas, each rendering nothing for any Throwable.
 */
package cybetra

import androidx.compose.runtime.Composable

object ComposableSingletons {

    val `errorContent`: @Composable (Throwable) -> Unit = {}

    val `errorContentAlt`: @Composable (Throwable) -> Unit = {}
}
