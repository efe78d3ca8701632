/*
 * Holds empty composable slots that take a Throwable and render nothing when used as defaults.
 */
package fasttrack

import androidx.compose.runtime.Composable

internal object FastTrackSingletons {

    val placeholderContent: @Composable (Throwable) -> Unit = { }

    val fallbackContent: @Composable (Throwable) -> Unit = { }

    val errorViewContent: @Composable (Throwable) -> Unit = { }
}
