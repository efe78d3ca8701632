/*
 * Holds two composable error handlers; each takes a Throwable and draws nothing.
 */
package app.rewards.tripattach

import androidx.compose.runtime.Composable

object RewardsGalneZoSingletons {
    val notificationErrorContent: @Composable (Throwable) -> Unit = {}

    val secondaryNotificationErrorContent: @Composable (Throwable) -> Unit = {}
}
