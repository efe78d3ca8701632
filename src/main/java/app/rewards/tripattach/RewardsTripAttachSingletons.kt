/*
 * Holds two composable error handlers; each takes a Throwable and draws nothing.
 */
package app.rewards.tripattach

import androidx.compose.runtime.Composable

object RewardsTripAttachSingletons {
    val tripAttachErrorContent: @Composable (Throwable) -> Unit = {}

    val secondaryTripAttachErrorContent: @Composable (Throwable) -> Unit = {}
}
