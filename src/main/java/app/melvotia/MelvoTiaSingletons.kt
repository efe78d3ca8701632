/*
 * Holds default composable slots that take a Throwable and draw nothing.
 */
package app.melvotia

import androidx.compose.runtime.Composable

internal object MelvoTiaSingletons {
    val errorContent = @Composable { _: Throwable -> }
    val placeholderContent = @Composable { _: Throwable -> }
}
