/*
 * Holds an empty composable error handler that ignores the Throwable it receives.
 */
package tripdetails

import androidx.compose.runtime.Composable

object TripDetailsPageHeaderSingletons {
    val errorContent: @Composable (Throwable) -> Unit = { }
}
