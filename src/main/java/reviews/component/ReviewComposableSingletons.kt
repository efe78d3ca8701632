/*
 * Holds no-op error composables, and errorContent is the default error slot of
 * ReviewComponentView.
 */
package reviews.component

import androidx.compose.runtime.Composable

object ReviewComposableSingletons {
    @JvmField
    val errorContent: @Composable (Throwable) -> Unit = { throwable -> }

    @JvmField
    val reviewErrorContent: @Composable (Throwable) -> Unit = { throwable -> }
}
