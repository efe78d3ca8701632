/*
 * Shares two composable Throwable handlers, and both are empty, so calling either renders nothing.
 */
package propertysummary

import androidx.compose.runtime.Composable

internal object BannerComposableSingletons {
    val fallbackContent: @Composable (Throwable) -> Unit = {}
    val errorContent: @Composable (Throwable) -> Unit = {}
}
