/*
 * Holds the shared default error-content lambdas, both of which render nothing.
 */
package gallaRel

import androidx.compose.runtime.Composable

object GallaRelSingletons {
    val errorContentFirst: @Composable (Throwable) -> Unit = {}
    val errorContentSecond: @Composable (Throwable) -> Unit = {}
}
